/*
 * Runs TaskRunnable with numeric ids against many kinds of target under Robolectric, and checks
 * each id's visible effect: callbacks reached and in what order, fields cleared, state changes,
 * and view or animation results. Listener and owner ids, channel ids, view ids and animator ids
 * each get a test. Several cases run an id twice with changed state to show both branches.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import actionbar.MenuHost;
import actionbar.PanelCallback;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.s_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import autoscroll.FlingController;
import autoscroll.FlingState;
import callbacks.ChannelRef;
import channels.*;
import com.google.android.material.textfield.TextInputLayout;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import listeners.CompletionListener;
import listeners.ListenerHolder;
import menus.DispatchingMenu;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import recycler.*;
import rpc.CallListener;
import rpc.CallStatus;
import rpc.ChannelState;
import scrolling.Scrollable;
import signin.SignOutHolder;
import streams.DeframerTask;
import tracing.Tracing;
import widgets.SearchBar;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * Robolectric's setup drives the activity through create, start and resume, so it serves as a
     * live context and a content host for the views below.
     */
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();

    private static void run(int id, Object target) {
        // A fresh TaskRunnable is run synchronously on the test thread, so its effects can be
        // checked on the next line.
        new TaskRunnable(id, target).run();
    }

    // Small steps: with the choreographer paused, frames come only as the clock moves.
    private static void idle(long ms) {
        // Example: idle(50) makes ten idleFor calls, each letting the due frames and messages run.
        for (long t = 0; t < ms; t += 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
    }

    @Test
    public void listenersAndOwnersAreCalled() {
        // Every callback appends here, so the final assertEquals checks both which callbacks ran
        // and their order.
        List<Object> calls = new ArrayList<>();
        SignInWorker worker = new SignInWorker(calls::add);
        worker.pending.add(() -> calls.add("flushed"));
        // Id 0 runs the worker's pending actions and empties the list, as checked at the end.
        run(0, worker);
        // The expected disconnect message is built from the worker logger's class name.
        run(1, new SignOutHolder(worker));
        // The reporter receives the error's code field; 4 is expected.
        run(2, new ErrorReporter(code -> calls.add(code.code)));
        run(5, (Scrollable) calls::add);
        Dialog dialog = new Dialog(act);
        run(6, new DialogFragment(calls::add, dialog));
        s_2 fragment = new s_2();
        // Run with P unset and then set; neither run adds to calls, so both need only finish
        // without throwing.
        run(7, fragment);
        fragment.P = new View(act);
        run(7, fragment);
        FragmentManager manager = new FragmentManager();
        manager.pendingActions.add(() -> calls.add("action"));
        run(8, manager);
        ListenerHolder holder = new ListenerHolder();
        // Records whether the current thread holds holder.lock; the expected true shows that id 18
        // calls the listener while synchronized on that lock.
        holder.listener = (CompletionListener) () -> calls.add(Thread.holdsLock(holder.lock));
        run(18, holder);
        holder.listener = null;
        // With the listener cleared, id 18 adds nothing and does not throw.
        run(18, holder);
        run(20, new PendingRefresh(() -> calls.add("resume")));
        run(21, new DelayedAction(() -> calls.add("perform")));
        run(26, new ChannelWatcher(() -> calls.add("wake")));
        boolean[] met = {false};
        WakeUpTask wake = new WakeUpTask(() -> met[0], () -> calls.add("fire"));
        wake.pending = new Object();
        // With the condition false, the run clears pending without firing.
        run(28, wake);
        assertNull(wake.pending);
        met[0] = true;
        run(28, wake);
        run(99, new ListenerBox((CallListener) () -> calls.add("ready")));
        // The 4 comes from id 2, the 0 from id 5, the dialog from id 6, and true from id 18.
        assertEquals(Arrays.asList("flushed", worker.logger.getClass().getName() + " disconnecting because it was signed out.",
                4, 0, dialog, "action", true, "resume", "perform", "wake", "fire", "ready"), calls);
        assertTrue(worker.pending.isEmpty());
    }

    @Test
    public void channelTasks() {
        List<Object> got = new ArrayList<>();
        // Throwing on "c" lets the test see how id 19 handles a consumer failure.
        MessageReader reader = new MessageReader(m -> {
            if (m.equals("c")) throw new IllegalStateException();
            got.add(m);
        });
        reader.messages.addAll(Arrays.asList("a", "b", "c"));
        DeframerTask deframe = new DeframerTask(reader);
        // A no-op tracing backend for the task's tracing calls.
        Tracing.backend = () -> {};
        run(19, deframe);
        reader.closed = true;
        run(19, deframe);
        // After the first two runs only "a" and "b" have reached the consumer, nothing is pending
        // and no failure is recorded.
        assertEquals(Arrays.asList("a", "b"), got);
        assertEquals(0, reader.pendingDeliveries);
        assertNull(deframe.failure);
        reader.closed = false;
        run(19, deframe);
        // The third run, with the reader open again, reaches "c"; the exception is stored in
        // failure rather than thrown out of run.
        assertTrue(deframe.failure instanceof IllegalStateException);

        TransportSubchannel sub = new TransportSubchannel();
        sub.pendingShutdownTransport = got::add;
        sub.pendingShutdownTask = new Object();
        run(22, new ChannelTask(0, sub, null));
        assertNull(sub.pendingShutdownTask);
        assertNull(sub.pendingShutdownTransport);
        // Index 2 because "a" and "b" are already in got.
        CallStatus status = (CallStatus) got.get(2);
        assertEquals("UNAVAILABLE", status.code);
        assertEquals("InternalSubchannel closed transport due to address change", status.description);
        // Run on the busy context, the shutdown waits for the running task to end.
        sub.syncContext.execute(() -> {
            run(27, new SubchannelHandle(sub));
            assertNull(sub.shutdownStatus);
        });
        // By the time execute returns, the deferred shutdown has run.
        assertSame(ChannelImpl.SHUTDOWN_STATUS, sub.shutdownStatus);

        ChannelImpl ch = new ChannelImpl((m, level) -> got.add(m), () -> got.add("refresh"));
        run(24, ch);
        // Before id 23 has run, id 24 does not log an IDLE entry.
        assertFalse(got.contains("Entering IDLE state"));
        run(23, new ChannelRef(ch));
        assertEquals(ChannelState.CONNECTING, ch.stateManager.state);
        ch.delayedTransport.picker = new Object();
        run(24, ch);
        // With the channel connecting and a picker set, id 24 moves to IDLE, drops the balancer
        // helper and picker, and logs the change.
        assertEquals(ChannelState.IDLE, ch.stateManager.state);
        assertNull(ch.balancerHelper);
        assertNull(ch.delayedTransport.picker);
        assertTrue(got.contains("Entering IDLE state"));
        ch.exitIdleMode();
        ch.inUseTracker.inUseObjects.add(ch.delayedTransport);
        run(24, ch);
        // With an object marked in use, id 24 leaves the channel connecting.
        assertEquals(ChannelState.CONNECTING, ch.stateManager.state);

        ChannelHandle handle = new ChannelHandle(ch);
        // Run directly, outside ch.syncContext, id 25 throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> run(25, handle));
        ch.resolverStarted = false;
        ch.syncContext.execute(new TaskRunnable(25, handle));
        assertEquals(0, Collections.frequency(got, "refresh"));
        ch.resolverStarted = true;
        ch.syncContext.execute(new TaskRunnable(25, handle));
        // Inside the sync context, refresh is called only when resolverStarted is true.
        assertEquals(1, Collections.frequency(got, "refresh"));
    }

    @Test
    public void viewTasks() {
        TextInputLayout input = new TextInputLayout(act);
        int[] clicks = {0};
        input.j.n.setOnClickListener(v -> clicks[0]++);
        run(3, input);
        // Id 3 clicks the view the listener was set on exactly once.
        assertEquals(1, clicks[0]);

        DispatchingMenu menu = new DispatchingMenu(act);
        menu.add("old");
        boolean[] prepare = {true};
        List<Boolean> paused = new ArrayList<>();
        PanelCallback callback = new PanelCallback() {
            public boolean onCreatePanelMenu(int id, Menu m) {
                paused.add(!menu.dispatching);
                m.add("new");
                return true;
            }

            public boolean onPreparePanel(int id, View v, Menu m) {
                return prepare[0];
            }
        };
        run(9, new MenuHost(callback, menu));
        assertEquals(1, menu.size());
        // The old item is gone; only what onCreatePanelMenu added remains.
        assertEquals("new", menu.getItem(0).getTitle().toString());
        prepare[0] = false;
        run(9, new MenuHost(callback, menu));
        // When onPreparePanel returns false, the menu is left empty.
        assertEquals(0, menu.size());
        assertEquals(Arrays.asList(true, true), paused);
        // Dispatching was off during both onCreatePanelMenu calls and is back on afterwards.
        assertTrue(menu.dispatching);

        SearchBar bar = new SearchBar(act);
        bar.pendingText = "q";
        StateListDrawable background = new StateListDrawable();
        bar.setBackground(background);
        // An empty state, so the assertion below can only pass if id 10 refreshed the background.
        background.setState(new int[0]);
        run(10, bar);
        assertNull(bar.pendingText);
        // Id 10 clears pendingText and copies the bar's drawable state into its background.
        assertArrayEquals(bar.getDrawableState(), background.getState());

        SearchView.SearchAutoComplete text = new SearchView.SearchAutoComplete(act);
        InputMethodManager imm = act.getSystemService(InputMethodManager.class);
        text.m = true;
        run(11, text);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        imm.hideSoftInputFromWindow(null, 0);
        run(11, text);
        // A second run, after the keyboard was hidden, leaves it hidden.
        assertFalse(shadowOf(imm).isSoftInputVisible());

        Toolbar toolbar = new Toolbar(act);
        act.setContentView(toolbar);
        toolbar.getMenu().add("more");
        // Idling before and after lets the toolbar lay out and lets posted work run before the
        // overflow check.
        idle(10);
        run(12, toolbar);
        idle(10);
        assertTrue(toolbar.isOverflowMenuShowing());

        StaggeredGridLayoutManager grid = new StaggeredGridLayoutManager(0, 40);
        run(15, grid);
        // Id 15 leaves gapsFound set.
        assertTrue(grid.gapsFound);
    }

    @Test
    public void animatorTasks() {
        // Unpaused, Robolectric moves the clock for each frame itself, so a frame that reposts itself never lets idle end.
        ShadowChoreographer.setPaused(true);
        // canScrollList always returns true, so the fling never stops for lack of room; cancel
        // events are counted and scroll distances summed.
        class Lv extends ListView {
            int cancels, scrolled;

            Lv() {
                super(act);
            }

            @Override
            public boolean canScrollList(int direction) {
                return true;
            }

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                cancels += e.getAction() == MotionEvent.ACTION_CANCEL ? 1 : 0;
                return true;
            }

            @Override
            public void scrollListBy(int y) {
                scrolled += y;
            }
        }
        Lv list = new Lv();
        act.setContentView(list);
        FlingController fling = new FlingController(list, list, new FlingState(100, 10F));
        fling.needsStart = fling.needsCancel = true;
        run(4, fling);
        // With active false, id 4 leaves needsStart set.
        assertTrue(fling.needsStart);
        fling.active = true;
        fling.fling.endTime = 5L;
        run(4, fling);
        // An active controller has endTime reset to -1.
        assertEquals(-1L, fling.fling.endTime);
        idle(50);
        assertTrue(list.scrolled > 0);
        // The frames scroll the list and deliver exactly one ACTION_CANCEL.
        assertEquals(1, list.cancels);
        assertTrue(fling.active);
        // An endTime far enough in the past that the next frame ends the fling.
        fling.fling.endTime = android.os.SystemClock.uptimeMillis() - 101;
        int scrolled = list.scrolled;
        idle(50);
        assertFalse(fling.active);
        // After the fling ends, later frames scroll nothing more.
        assertEquals(scrolled, list.scrolled);

        ValueAnimator anim = ValueAnimator.ofFloat(0F, 1F).setDuration(1000L);
        CollapseAnimator collapse = new CollapseAnimator(anim);
        anim.start();
        // Halfway through the 1000 ms animation.
        idle(500);
        float value = (Float) anim.getAnimatedValue();
        collapse.state = 1;
        run(13, collapse);
        assertEquals(3, collapse.state);
        assertEquals(500L, anim.getDuration());
        // From state 1, id 13 moves to state 3, shortens the duration to 500 ms and keeps the
        // current value within 0.01, so nothing jumps.
        assertEquals(value, (Float) anim.getAnimatedValue(), 0.01F);
        idle(600);
        // After 600 ms more, the value has run back to 0.
        assertEquals(0F, (Float) anim.getAnimatedValue(), 0F);
        run(13, collapse);
        // Run again in state 3, the animator is not left running; in state 2 it starts.
        assertFalse(anim.isRunning());
        collapse.state = 2;
        run(13, collapse);
        assertTrue(anim.isRunning());

        FrameLayout root = new FrameLayout(act);
        act.setContentView(root);
        WindowCallbackHolder[] h = new WindowCallbackHolder[5];
        for (int i = 0; i < 5; i++) {
            root.addView(new View(act));
            h[i] = new WindowCallbackHolder(root.getChildAt(i));
        }
        h[1].itemView.setTranslationX(50F);
        h[3].itemView.setAlpha(0F);
        // h[1] starts shifted and h[3] and h[4] start transparent, so the final values show what
        // each animation restored.
        h[4].itemView.setAlpha(0F);
        FadeItemAnimator fade = new FadeItemAnimator();
        fade.changeDuration = 180L;
        fade.pendingRemovals.add(h[0]);
        fade.pendingMoves.add(new PendingMove(h[1]));
        fade.pendingChanges.add(new PendingChange(h[2], h[3]));
        fade.pendingAdditions.add(h[4]);
        RecyclerView recycler = new RecyclerView();
        recycler.O = fade;
        recycler.p0 = true;
        // One holder sits in each pending list, so id 14 has removals, moves, changes and
        // additions to start.
        run(14, recycler);
        assertFalse(recycler.p0);
        assertTrue(fade.pendingRemovals.isEmpty() && fade.pendingMoves.isEmpty() && fade.pendingChanges.isEmpty() && fade.pendingAdditions.isEmpty());
        assertEquals(Arrays.asList(h[0]), fade.removeAnimations);
        // Each pending entry moves into its running list.
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(fade.movesList.size(), fade.changesList.size(), fade.additionsList.size()));
        // Moves and changes wait for the removals (120 ms), additions for 120 + 250 ms.
        idle(200);
        assertTrue(fade.removeAnimations.isEmpty() && fade.movesList.isEmpty() && fade.changesList.isEmpty());
        assertEquals(1, fade.additionsList.size());
        idle(500);
        assertTrue(fade.additionsList.isEmpty());
        // The move resets the translation to 0, the change fades the old view out and the new one
        // in, and the addition fades in to 1.
        assertEquals(Arrays.asList(0F, 0F, 1F, 1F), Arrays.asList(h[1].itemView.getTranslationX(), h[2].itemView.getAlpha(), h[3].itemView.getAlpha(), h[4].itemView.getAlpha()));
        // Without removals the moves start at once.
        fade.pendingMoves.add(new PendingMove(h[1]));
        run(14, recycler);
        assertTrue(fade.movesList.isEmpty());
        recycler.O = null;
        recycler.p0 = true;
        run(14, recycler);
        // With no item animator, id 14 still clears p0 without throwing.
        assertFalse(recycler.p0);
    }
}
