/*
 * Selects one deferred job by an integer id and runs it against an untyped target, cast to
 * whatever type that job expects, so one class can be posted to handlers, views and executors for
 * many unrelated small tasks. Most branches are a single call. A few carry real logic: a
 * frame-by-frame autoscroll loop, staged RecyclerView item animations, menu rebuilding, channel
 * idle and shutdown handling, and a version check. Job 17 posts a job 16 that wraps the job-17
 * instance itself, and job 4 reposts itself each frame, so all lasting state lives in the targets
 * rather than here.
 */
package app.tasks;

import viewcompat.ViewCompat;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.s_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.textfield.TextInputLayout;
import com.melvivik.R2.FirstFragment;

import actionbar.MenuHost;

import app.browser.WebUtils;

import java.util.ArrayList;
import java.util.Set;
import java.util.WeakHashMap;

import listeners.CompletionListener;
import listeners.ListenerHolder;

import widgets.SearchBar;

import recycler.WindowCallbackHolder;

import rpc.CallListener;
import rpc.CallStatus;

import channels.ChannelHandle;
import channels.ChannelImpl;
import channels.ChannelTask;
import channels.ChannelWatcher;
import channels.DelayedAction;
import channels.DelayedTransport;
import channels.ListenerBox;
import channels.MessageReader;
import channels.PendingRefresh;
import channels.ShutdownableTransport;
import channels.SubchannelHandle;
import channels.TransportSubchannel;
import channels.WakeUpTask;

import scrolling.Scrollable;

import signin.SignOutHolder;

import signout.SignOutLogger;

import streams.DeframerTask;

import tracing.TraceBackend;
import tracing.Tracing;

/**
 * Runs one of several small deferred tasks, chosen by {@code taskId}, on the given target.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Its runtime type must match the cast made by the branch that taskId selects; a mismatch
     * throws ClassCastException only when run is called, not at construction.
     */
    public final Object target;
    /**
     * Values 0 to 28 pick a named branch; any other value, negative ones included, reaches the
     * default branch, which treats the target as a ListenerBox.
     */
    public final int taskId;

    public TaskRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        // Arrow cases never fall through, so exactly one branch runs per call.
        switch (this.taskId) {
            case 0 -> ((SignInWorker) this.target).flush();
            case 1 -> {
                // Reaches the logger through the holder's worker and logs a message that starts
                // with the logger's own class name.
                SignOutLogger signInWorker = ((SignInWorker) ((SignOutHolder) this.target).worker).logger;
                signInWorker.log(signInWorker.getClass().getName().concat(" disconnecting because it was signed out."));
            }
            case 2 -> ((ErrorReporter) this.target).reporter.report(new errors.ErrorCode(4));
            case 3 -> {
                View v = ((TextInputLayout) this.target).j.n;
                // Clicks the view, then jumps its drawables to their current state so the
                // state-change animation of the click ends immediately instead of playing out.
                v.performClick();
                v.jumpDrawablesToCurrentState();
            }
            case 4 -> {
                autoscroll.FlingController dynamicListView = (autoscroll.FlingController) this.target;
                // Does nothing once inactive; the else branch below clears the flag, which also
                // stops the self-reposting loop.
                if (dynamicListView.active) {
                    // On the first frame after a start request, timing is reset: start and last
                    // time become now, the end time is unset (-1) and the factor becomes 0.5.
                    if (dynamicListView.needsStart) {
                        dynamicListView.needsStart = false;
                        autoscroll.FlingState flingVar = dynamicListView.fling;
                        long currentTime = AnimationUtils.currentAnimationTimeMillis();
                        flingVar.startTime = currentTime;
                        flingVar.endTime = -1L;
                        flingVar.lastTime = currentTime;
                        flingVar.factor = 0.5F;
                    }
                    autoscroll.FlingState flingVar2 = dynamicListView.fling;
                    // Scrolling continues while no end time is set or the current time is still
                    // within end time plus duration, and only if canFling also agrees.
                    if ((flingVar2.endTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= flingVar2.endTime + flingVar2.duration) && dynamicListView.canFling()) {
                        if (dynamicListView.needsCancel) {
                            dynamicListView.needsCancel = false;
                            long currentTime2 = SystemClock.uptimeMillis();
                            // Action 3 is MotionEvent.ACTION_CANCEL; it is sent once so the view
                            // drops any touch gesture in progress before the list is scrolled by
                            // code, and the event is recycled afterwards.
                            MotionEvent event = MotionEvent.obtain(currentTime2, currentTime2, 3, 0.0F, 0.0F, 0);
                            dynamicListView.view.onTouchEvent(event);
                            event.recycle();
                        }
                        autoscroll.FlingState flingVar3 = dynamicListView.fling;
                        // A lastTime of zero means the timing above was never initialised, so no
                        // frame delta can be measured.
                        if (flingVar3.lastTime == 0) {
                            throw new java.lang.RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentTime3 = AnimationUtils.currentAnimationTimeMillis();
                        float timePassed = flingVar3.curve(currentTime3);
                        long deltaTime = currentTime3 - flingVar3.lastTime;
                        flingVar3.lastTime = currentTime3;
                        // The factor -4t²+4t is 0 at t=0 and t=1 and peaks at 1 when t=0.5; with
                        // t=0.5, 16 ms since the last frame and scale 3 the list moves
                        // (int)(1×16×3)=48 pixels, truncated toward zero.
                        int delta = (int) (((-4.0F * timePassed * timePassed) + (timePassed * 4.0F)) * (float) deltaTime * flingVar3.scale);
                        dynamicListView.listView.scrollListBy(delta);
                        View view = dynamicListView.view;
                        WeakHashMap weakHashMap = ViewCompat.a;
                        // Reposts this same runnable for the next animation frame, so the branch
                        // loops until the check above fails.
                        view.postOnAnimation(this);
                    } else {
                        dynamicListView.active = false;
                    }
                }
            }
            case 5 -> ((Scrollable) this.target).setOffset(0);
            case 6 -> {
                DialogFragment dialogFragment = (DialogFragment) this.target;
                // Forwards the dismissal to the fragment's dismiss listener, passing the
                // fragment's dialog.
                dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
            }
            case 7 -> {
                s_2 fragment = (s_2) this.target;
                if (fragment.P != null) {
                    fragment.k().getClass();
                }
            }
            case 8 -> ((FragmentManager) this.target).executePendingTransactions(true);
            case 9 -> {
                MenuHost menuHost = (MenuHost) this.target;
                actionbar.PanelCallback windowCallback = menuHost.callback;
                Menu menu = menuHost.getMenu();
                // Only a DispatchingMenu can pause dispatching; any other menu is rebuilt without
                // pausing.
                menus.DispatchingMenu dispatchingMenu = menu instanceof menus.DispatchingMenu ? (menus.DispatchingMenu) menu : null;
                if (dispatchingMenu != null) {
                    dispatchingMenu.stopDispatching();
                }
                try {
                    menu.clear();
                    // onPreparePanel runs only when onCreatePanelMenu returns true; if either
                    // returns false the menu is cleared again and left empty.
                    if (!windowCallback.onCreatePanelMenu(0, menu) || !windowCallback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    // Being in finally, dispatching resumes even when a callback throws.
                    if (dispatchingMenu != null) {
                        dispatchingMenu.startDispatching();
                    }
                }
            }
            case 10 -> {
                SearchBar searchBar = (SearchBar) this.target;
                // Drops any pending text, then refreshes the drawable state.
                searchBar.pendingText = null;
                searchBar.drawableStateChanged();
            }
            case 11 -> {
                SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete) this.target;
                // The keyboard is requested only while this flag is set, and the flag is cleared
                // after, so a repeated run does nothing.
                if (searchText.m) {
                    ((InputMethodManager) searchText.getContext().getSystemService("input_method")).showSoftInput(searchText, 0);
                    searchText.m = false;
                }
            }
            case 12 -> ((Toolbar) this.target).v();
            case 13 -> {
                recycler.CollapseAnimator collapseAnimator = (recycler.CollapseAnimator) this.target;
                int i = collapseAnimator.state;
                ValueAnimator valueAnimator = collapseAnimator.animator;
                // State 1 cancels the running animation and then falls through into state 2; both
                // set state 3 and animate from the current value down to 0 over 500 ms, and any
                // other state is left alone.
                switch (i) {
                    case 1:
                        valueAnimator.cancel();
                    case 2:
                        collapseAnimator.state = 3;
                        valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 0.0F);
                        valueAnimator.setDuration(500L);
                        valueAnimator.start();
                }
            }
            case 14 -> {
                RecyclerView recyclerView = (RecyclerView) this.target;
                if (recyclerView.O != null) {
                    recycler.FadeItemAnimator itemAnimator = (recycler.FadeItemAnimator) recyclerView.O;
                    ArrayList removals = itemAnimator.pendingRemovals;
                    boolean hasRemovals = !removals.isEmpty();
                    ArrayList moves = itemAnimator.pendingMoves;
                    boolean hasMoves = !moves.isEmpty();
                    ArrayList changes = itemAnimator.pendingChanges;
                    boolean hasChanges = !changes.isEmpty();
                    ArrayList additions = itemAnimator.pendingAdditions;
                    boolean hasAdditions = !additions.isEmpty();
                    // Nothing starts unless some pending list is non-empty. Removals start at
                    // once, moves and changes wait removeDuration when removals exist, and
                    // additions wait for removals plus the longer of moves and changes.
                    if (hasRemovals || hasMoves || hasAdditions || hasChanges) {
                        // Each removal fades to alpha 0 over removeDuration; the holder is tracked
                        // in removeAnimations until its listener handles the end of the fade.
                        for (Object item : removals) {
                            WindowCallbackHolder windowCallbackHolder = (WindowCallbackHolder) item;
                            View itemView = windowCallbackHolder.itemView;
                            ViewPropertyAnimator animate = itemView.animate();
                            itemAnimator.removeAnimations.add(windowCallbackHolder);
                            animate.setDuration(itemAnimator.removeDuration).alpha(0.0F).setListener(new recycler.RemoveAnimationListener(itemAnimator, windowCallbackHolder, animate, itemView)).start();
                        }
                        removals.clear();
                        if (hasMoves) {
                            // Copies the pending moves into a new batch registered in movesList
                            // before clearing, so the pending list can fill again while this batch
                            // runs.
                            ArrayList movesBatch = new ArrayList();
                            movesBatch.addAll(moves);
                            itemAnimator.movesList.add(movesBatch);
                            moves.clear();
                            recycler.PendingAnimationRunner runner = new recycler.PendingAnimationRunner(itemAnimator, movesBatch, 0);
                            if (hasRemovals) {
                                // The delayed runner is posted on the first moved item's view;
                                // that view serves only as the posting point for the delay.
                                View firstMoveView = ((recycler.PendingMove) movesBatch.get(0)).holder.itemView;
                                long removeDelay = itemAnimator.removeDuration;
                                WeakHashMap weakHashMap = ViewCompat.a;
                                firstMoveView.postOnAnimationDelayed(runner, removeDelay);
                            } else {
                                runner.run();
                            }
                        }
                        if (hasChanges) {
                            // Changes are batched the same way as moves, and the delay is posted
                            // on the first change's old holder view.
                            ArrayList changesBatch = new ArrayList();
                            changesBatch.addAll(changes);
                            itemAnimator.changesList.add(changesBatch);
                            changes.clear();
                            recycler.PendingAnimationRunner runner = new recycler.PendingAnimationRunner(itemAnimator, changesBatch, 1);
                            if (hasRemovals) {
                                View firstChangeView = ((recycler.PendingChange) changesBatch.get(0)).oldHolder.itemView;
                                long removeDelay = itemAnimator.removeDuration;
                                WeakHashMap weakHashMap2 = ViewCompat.a;
                                firstChangeView.postOnAnimationDelayed(runner, removeDelay);
                            } else {
                                runner.run();
                            }
                        }
                        if (hasAdditions) {
                            ArrayList additionsBatch = new ArrayList();
                            additionsBatch.addAll(additions);
                            itemAnimator.additionsList.add(additionsBatch);
                            additions.clear();
                            recycler.PendingAnimationRunner runner = new recycler.PendingAnimationRunner(itemAnimator, additionsBatch, 2);
                            if (hasRemovals || hasMoves || hasChanges) {
                                // Each phase contributes its duration only if it has work; moves
                                // and changes run together, so only the longer of the two counts.
                                long removeDelay = hasRemovals ? itemAnimator.removeDuration : 0L;
                                long moveDelay = hasMoves ? itemAnimator.moveDuration : 0L;
                                long changeDelay = hasChanges ? itemAnimator.changeDuration : 0L;
                                // With removals 120 ms, moves 250 ms and no changes, additions
                                // start after 120 + max(250, 0) = 370 ms.
                                long longestDelay = moveDelay > changeDelay ? moveDelay : changeDelay;
                                View firstAdditionView = ((WindowCallbackHolder) additionsBatch.get(0)).itemView;
                                WeakHashMap weakHashMap3 = ViewCompat.a;
                                firstAdditionView.postOnAnimationDelayed(runner, removeDelay + longestDelay);
                            } else {
                                runner.run();
                            }
                        }
                    }
                }
                recyclerView.p0 = false;
            }
            case 15 -> ((StaggeredGridLayoutManager) this.target).A0();
            case 16 -> {
                // Asks the user on the main thread whether to install the newer version
                TaskRunnable taskRunnable = (TaskRunnable) this.target;
                // The new listener gets this job-16 runnable and id 1.
                app.browser.DialogClickListener dialogClickListener = new app.browser.DialogClickListener(1, this);
                helpers.SharedState sharedState = FirstFragment.sharedState;
                // The target here is the job-17 runnable, whose own target is the fragment.
                FirstFragment FirstFragment = (FirstFragment) taskRunnable.target;
                FirstFragment.showAlert("There is a new version of this app available. Would you like to update now?", dialogClickListener);
            }
            case 17 -> {
                // Compares the installed version with the one published on the server
                double currentVersion = ((FirstFragment) this.target).activity.appVersion;
                // This fallback text stays in use when the download throws; the exception is
                // ignored.
                String latestVersionTxt = "ios:2.00,android:2.00";
                try {
                    latestVersionTxt = WebUtils.download("https://updates.example/AppVersion.txt");
                } catch (Exception e1) {
                }
                // Stays "1" if the text has no android entry or fails to split; any exception
                // during parsing is ignored.
                String latestVersion = "1";
                try {
                    // Expects comma-separated platform:version pairs and checks only the first
                    // two; a pair labelled android (any case) wins, the second over the first. For
                    // example, "web:1.0,android:2.5" yields "2.5".
                    String arr[] = latestVersionTxt.split(",");
                    String ios[] = arr[0].split(":");
                    String android[] = arr[1].split(":");
                    if (ios[0].equalsIgnoreCase("android")) {
                        latestVersion = ios[1];
                    }
                    if (android[0].equalsIgnoreCase("android")) {
                        latestVersion = android[1];
                    }
                } catch (Exception e2) {

                }
                // parseDouble throws for text that is not a number, which would leave run. For
                // example, 2.5 greater than an installed 2.4 posts job 16 to the main looper so
                // the prompt is shown there.
                if (Double.parseDouble(latestVersion) > currentVersion) {
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(16, this));
                }
            }
            case 18 -> {
                // Reading and invoking the listener both happen under the holder's lock, so code
                // that synchronizes on the same lock cannot swap the listener during the call; a
                // null listener means nothing runs.
                synchronized (((ListenerHolder) this.target).lock) {
                    CompletionListener listener = (CompletionListener) ((ListenerHolder) this.target).listener;
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            }
            case 19 -> {
                DeframerTask deframerTask = (DeframerTask) this.target;
                try {
                    // Any Throwable from tracing or delivery ends at onFailure and is not rethrown
                    // from run.
                    Tracing.begin();
                    TraceBackend backend;
                    try {
                        backend = Tracing.backend;
                        backend.getClass();
                        MessageReader reader = deframerTask.deframer;
                        // Closed readers are skipped; otherwise pendingDeliveries is raised by 2
                        // before deliver is called.
                        if (!reader.isClosed()) {
                            reader.pendingDeliveries += 2L;
                            reader.deliver();
                        }
                    } catch (Throwable e) {
                        // The backend is read again on failure; a second failure there is attached
                        // as suppressed to the first, which is rethrown to the outer handler.
                        try {
                            Tracing.backend.getClass();
                        } catch (Throwable e1) {
                            e.addSuppressed(e1);
                        }
                        throw e;
                    }
                    backend.getClass();
                } catch (Throwable failure) {
                    deframerTask.onFailure(failure);
                }
            }
            case 20 -> ((PendingRefresh) this.target).owner.resume();
            case 21 -> ((DelayedAction) this.target).action.perform();
            case 22 -> {
                TransportSubchannel subchannel = (TransportSubchannel) ((ChannelTask) this.target).subject;
                ShutdownableTransport transport = subchannel.pendingShutdownTransport;
                // Both pending fields are cleared before shutdown, so the subchannel no longer
                // references the task or transport even if shutdown throws.
                subchannel.pendingShutdownTask = null;
                subchannel.pendingShutdownTransport = null;
                transport.shutdown(CallStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"));
            }
            case 23 -> ((ChannelImpl) ((callbacks.ChannelRef) this.target).channel).exitIdleMode();
            case 24 -> {
                ChannelImpl channel = (ChannelImpl) this.target;
                // Does nothing when balancerHelper is null.
                if (channel.balancerHelper == null) {
                    return;
                }
                // Shuts down the resolver and balancer, reprocesses the delayed transport with
                // null, logs, and moves the state manager to IDLE.
                channel.shutdownResolverAndBalancer(true);
                Object[] objects = new Object[2];
                DelayedTransport transport = channel.delayedTransport;
                transport.reprocess(null);
                channel.channelLogger.log("Entering IDLE state", 2);
                rpc.ChannelState state = rpc.ChannelState.IDLE;
                channel.stateManager.gotoState(state);
                // These two objects are the ones checked against the in-use set after entering
                // idle.
                objects[0] = channel.pendingCallsMarker;
                objects[1] = transport;
                usage.InUseTracker tracker = channel.inUseTracker;
                tracker.getClass();

                // Leaves idle mode again while pending calls or the delayed transport are still in use
                for (int i = 0; i < 2; ++i) {
                    // If either object is still in use, idle mode is left at once and the loop
                    // stops at the first match.
                    if (((Set) tracker.inUseObjects).contains(objects[i])) {
                        channel.exitIdleMode();
                        return;
                    }
                }
            }
            case 25 -> {
                ChannelImpl channel = ((ChannelHandle) this.target).channel;
                // checkOnContext requires the caller to be on the channel's synchronization
                // context; refresh happens only once the resolver has started.
                channel.syncContext.checkOnContext();
                if (channel.resolverStarted) {
                    channel.nameResolver.refresh();
                }
            }
            case 26 -> ((ChannelWatcher) this.target).owner.wake();
            case 27 -> {
                TransportSubchannel subchannel = ((SubchannelHandle) this.target).subchannel;
                CallStatus status = ChannelImpl.SHUTDOWN_STATUS;
                subchannel.getClass();
                // Shutdown is not done here but queued on the subchannel's own sync context as
                // ChannelTask 15, carrying the channel's shared shutdown status.
                ChannelTask task = new ChannelTask(15, subchannel, status);
                subchannel.syncContext.execute(task);
            }
            case 28 -> {
                WakeUpTask wakeUpTask = (WakeUpTask) this.target;
                // The pending reference is cleared before the check, so the task counts as no
                // longer scheduled whether or not it fires.
                wakeUpTask.pending = null;
                if (wakeUpTask.condition.isMet()) {
                    wakeUpTask.fire();
                }
            }
            // Reached by every id outside 0 to 28; it tells the boxed call listener it is ready.
            default -> ((CallListener) ((ListenerBox) this.target).listener).onReady();
        }
    }
}
