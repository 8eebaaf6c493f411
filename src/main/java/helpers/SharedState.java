package helpers;

/** The state that FirstFragment shares with the update check (TaskRunnable task 16). */
public final class SharedState {
}
