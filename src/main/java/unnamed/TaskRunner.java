/*
 * Bundles many small, unrelated jobs into one Runnable. The constructor stores a target object and
 * an integer kind, and run() switches on kind, casts target to the type that branch expects and
 * acts on it. Some branches repost themselves (kinds 4 and 8), and kind 22 posts a new runner of
 * kind 21 that wraps itself, so any state carried between runs lives only in the targets. Three
 * helpers serve longer branches: awaitNextDelay for kind 11, delegateToWorker for kind 12, and
 * queryInvalidatedTableIds for the default branch, which refreshes Room's invalidated tables under
 * the database close lock. Any kind outside 0 to 28 falls into that default branch.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.WorkConstraintsTrackerImpl;
import androidx.work.impl.model.WorkSpec;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.common.util.concurrent.ListenableFuture;
import com.kbeanie.multipicker.api.entity.ChosenAudio;
import com.optimumbrew.audiopicker.ui.activity.ObAudioPickerMainActivity;
import com.ui.activity.BaseFragmentTutorialVideoActivity;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.eraser.EraserActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

/**
 * Instances are immutable. Because run() casts target without checking, kind and target must
 * match, or the run fails with a ClassCastException.
 */
public final class TaskRunner implements Runnable {
  /**
   * Selects the branch of run(). Values 0 to 28 pick their own case, and any other value picks the
   * Room refresh branch.
   */
  public final int kind;
  /**
   * The object the chosen branch works on. Its runtime type depends on kind, for example a
   * TimerQueue for 11 or a DelegatingWorker for 12.
   */
  public final Object target;

  public TaskRunner(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Loops until the queue reports no more work. A delay of -1 returns, a positive delay sleeps,
   * and zero or a negative value polls again at once. The delay is split for Object.wait(millis,
   * nanos): 2,500,000 ns gives millis 2 and nanos 500,000.
   */
  private final void awaitNextDelay() {
    while (true) {
      long nanoTime = ((TimerQueue) this.target).nextDelayNanos(System.nanoTime());
      if (nanoTime == -1L) {
        return;
      }
      if (nanoTime > 0L) {
        long millis = nanoTime / 1000000L;
        long nanos = nanoTime - 1000000L * millis;
        TimerQueue lock = (TimerQueue) this.target;
        // wait() must hold the monitor of the object it waits on, so the lock is the queue itself.
        // A notify on the queue ends the sleep early, and the loop then reads the next delay
        // again.
        synchronized (lock) {
          try {
            ((TimerQueue) this.target).wait(millis, (int) nanos);
          } catch (InterruptedException iExc) {
            // An interrupted wait simply polls the queue again.
          }
        }
      }
    }
  }

  /**
   * Runs a wrapped worker only when its constraints hold. worker.future gets Failure when no class
   * name is given, when the factory returns null, or when no WorkSpec exists for the worker's id.
   * It gets Retry when constraints are unmet. Otherwise the delegate's future receives an
   * ActionRunnable listener that runs on the background executor.
   */
  private final void delegateToWorker() {
    DelegatingWorker worker = (DelegatingWorker) this.target;
    String className = worker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
    if (TextUtils.isEmpty(className)) {
      Logger.get().error(DelegatingWorker.TAG, "No worker to delegate to.");
      ListenableWorker.Result failure = new ListenableWorker.Result.Failure();
      worker.future.set(failure);
    } else if ((worker.delegate = worker.getWorkerFactory().createWorkerWithDefaultFallback(worker.getApplicationContext(), className, worker.workerParameters)) == null) {
      Logger.get().debug(DelegatingWorker.TAG, "No worker to delegate to.");
      ListenableWorker.Result failure = new ListenableWorker.Result.Failure();
      worker.future.set(failure);
    } else {
      WorkSpec workSpec = WorkManagerImpl.getInstance(worker.getApplicationContext()).getWorkDatabase().workSpecDao().getWorkSpec(worker.getId().toString());
      if (workSpec == null) {
        ListenableWorker.Result failure = new ListenableWorker.Result.Failure();
        worker.future.set(failure);
      } else {
        // The tracker is given this single WorkSpec, so areAllConstraintsMet is answered for this
        // worker id alone.
        WorkConstraintsTrackerImpl tracker = new WorkConstraintsTrackerImpl(WorkManagerImpl.getInstance(worker.getApplicationContext()).getTrackers(), worker);
        tracker.replace((Collection) Collections.singletonList(workSpec));
        if (tracker.areAllConstraintsMet(worker.getId().toString())) {
          Logger.get().debug(DelegatingWorker.TAG, FragmentUtils.concat("Constraints met for delegate ", className));
          try {
            // startWork may throw synchronously. The catch below turns that into Retry or Failure,
            // so the future is never left unset.
            ListenableFuture future = worker.delegate.startWork();
            future.addListener(new ActionRunnable(7, worker, future), worker.getBackgroundExecutor());
          } catch (Throwable e) {
            Logger logger = Logger.get();
            String tag = DelegatingWorker.TAG;
            logger.debug(tag, StringUtils.concat("Delegated worker ", className, " threw exception in startWork."), e);
            Object lock = worker.lock;
            // Under worker.lock, an exception thrown by startWork becomes a retry when
            // areConstraintsUnmet is set, and a failure otherwise.
            synchronized (lock) {
              if (worker.areConstraintsUnmet) {
                Logger.get().debug(tag, "Constraints were unmet, Retrying.");
                ListenableWorker.Result retry = new ListenableWorker.Result.Retry();
                worker.future.set(retry);
              } else {
                ListenableWorker.Result failure = new ListenableWorker.Result.Failure();
                worker.future.set(failure);
              }
            }
          }
        } else {
          Logger.get().debug(DelegatingWorker.TAG, StringUtils.concat("Constraints not met for delegate ", className, ". Requesting retry."));
          ListenableWorker.Result retry = new ListenableWorker.Result.Retry();
          worker.future.set(retry);
        }
      }
    }
  }

  /**
   * Reads every row with invalidated = 1 from the modification log and collects the integer in the
   * first column into a set. The cursor is closed in finally even if reading fails.
   * cleanupStatement runs only when at least one id was found, so an empty result costs no extra
   * statement. Returns an empty set when nothing matched.
   */
  public HashSet queryInvalidatedTableIds() {
    HashSet set = new HashSet();
    Cursor cursor = ((RoomInvalidationTracker) this.target).database.query(new SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
    try {
      while (cursor.moveToNext()) {
        set.add(cursor.getInt(0));
      }
    } finally {
      cursor.close();
    }
    if (!set.isEmpty()) {
      ((RoomInvalidationTracker) this.target).cleanupStatement.execute();
    }
    return set;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      // Reads the player position in whole seconds, stores it on the fragment, and updates the
      // play-time label and the seek bar. On API 24 and above the long-to-int narrowing is checked
      // and throws ArithmeticException if the value doesn't fit. Older APIs truncate silently. For
      // example, 83,750 ms becomes 83.
      case 0: {
        ExoPlayer player = AudioManager.getInstance().player;
        ReverseVideoFragment fragment = (ReverseVideoFragment) this.target;
        if (player != null) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            long seconds = AudioManager.getInstance().player.getCurrentPosition() / 1000L;
            int position = (int) seconds;
            if (seconds != position) {
              throw new ArithmeticException();
            }
            fragment.mCurrentPosition = position;
          } else {
            fragment.mCurrentPosition = (int) (AudioManager.getInstance().player.getCurrentPosition() / 1000L);
          }
          ReverseVideoFragment.updatePlayTime(fragment, fragment.mCurrentPosition);
          fragment.sbPlayTime.setProgress(fragment.mCurrentPosition);
        }
        // Posted even when there is no player, so the handler schedules fragment.runnable again on
        // every pass with no delay.
        fragment.mHandler.postDelayed(fragment.runnable, 0L);
        return;
      }
      case 1:
        // Lowers the priority of whichever thread is executing this runner, not the caller's
        // thread, before running the wrapped Runnable.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        ((Runnable) this.target).run();
        return;
      case 2: {
        CommandQueue commandQueue = (CommandQueue) this.target;
        // Blocks on referenceQueue.remove() and passes each dequeued reference to handle(). The
        // loop ends only on interrupt, and the interrupt flag is restored before returning so the
        // thread's owner can still see it.
        while (true) {
          try {
            while (true) {
              commandQueue.handle((QueuedReference) commandQueue.referenceQueue.remove());
            }
          } catch (InterruptedException iExc) {
            Thread.currentThread().interrupt();
            return;
          }
        }
      }
      case 3: {
        // Uses only the first chosen audio. An empty list returns without touching the fragment.
        ChooserHolder holder = (ChooserHolder) this.target;
        AudiosChosenCallback callback = holder.listener;
        List list = holder.chosenAudios;
        AudioPickerFragment fragment = (AudioPickerFragment) callback;
        try {
          if (list.size() == 0) {
            return;
          }
          ChosenAudio audio = (ChosenAudio) list.get(0);
          String displayName = audio.getDisplayName();
          long duration = audio.getDuration();
          DeviceUtils.ensureInitialized();
          String time = AudioPickerUtils.formatDuration(duration);
          String originalPath = audio.getOriginalPath();
          String originUri = audio.getQueryUri();
          Log.i("ObMyMusicAudioFragment", "onAudiosChosen: originUri: " + originUri);
          Log.i("ObMyMusicAudioFragment", "onAudiosChosen: mimeType: " + audio.getMimeType());
          String extension = audio.getExtension();
          if (extension == null) {
            extension = AudioPickerUtils.getExtension(originalPath);
          }
          // selectedPath is set before the extension checks, so it holds the path even when a
          // missing or empty extension returns early.
          fragment.selectedPath = originalPath;
          Log.i("ObMyMusicAudioFragment", "onAudiosChosen() original path:" + originalPath);
          Log.i("ObMyMusicAudioFragment", "onAudiosChosen()  display name:" + displayName);
          Log.i("ObMyMusicAudioFragment", "onAudiosChosen() time: " + time);
          if (extension == null) {
            return;
          }
          if (extension.isEmpty()) {
            return;
          }
          Log.i("ObMyMusicAudioFragment", "onAudiosChosen() extention ".concat(extension));
          AudioPickerConfig.getInstance();
          // mp3, ogg and the literal string .mpeg go to handleDirectAudio. amr, aac and wav go to
          // handleConvertibleAudio. Any other extension falls through to the discard path below.
          if (extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("ogg") || extension.equalsIgnoreCase("aac")
              || extension.equalsIgnoreCase("wav") || extension.equalsIgnoreCase("amr") || extension.equalsIgnoreCase(".mpeg")) {
            if (!extension.equalsIgnoreCase("amr") && !extension.equalsIgnoreCase("aac") && !extension.equalsIgnoreCase("wav")) {
              fragment.handleDirectAudio(Uri.parse(originUri), originalPath, displayName, time);
              return;
            }
            fragment.handleConvertibleAudio(Uri.parse(originUri), originalPath, displayName, time);
            return;
          }
          // Unsupported format: discard the selection and report an error.
          AudioPickerUtils.discardFile(fragment.selectedPath);
          // The error shows only when the activity is available, the fragment is attached, the
          // message is non-empty and the activity is an ObAudioPickerMainActivity. In every other
          // case the discard happens with no message.
          if (!AudioPickerUtils.isActivityAvailable(fragment.activity) || !fragment.isAdded()) {
            return;
          }
          String errorMessage = fragment.getString(PickerStringRes.obaudiopicker_err_select_file);
          if (errorMessage == null) {
            return;
          }
          if (!errorMessage.isEmpty() && AudioPickerUtils.isActivityAvailable(fragment.activity)) {
            if (fragment.isAdded()) {
              Activity activity = fragment.activity;
              if (activity instanceof ObAudioPickerMainActivity) {
                ((ObAudioPickerMainActivity) activity).showErrorMessage(errorMessage);
              }
            }
          }
        } catch (Throwable e) {
          // Any throwable, including a failed cast of the callback, is printed and swallowed, so
          // this branch never propagates an exception to its thread.
          e.printStackTrace();
        }
        return;
      }
      case 4: {
        // Runs one frame of auto-scroll. On the first frame after a reset it restarts the animator
        // clock. It stops once the ramp-down period after stopTime has passed or shouldAnimate()
        // returns false. Otherwise it sends a one-time ACTION_CANCEL to the target view, scrolls
        // the list and reposts itself for the next animation frame.
        ScrollController scrollController = (ScrollController) this.target;
        if (scrollController.isAnimating) {
          boolean needsReset = scrollController.needsReset;
          ScrollAnimator scrollAnimator = scrollController.scroller;
          if (needsReset) {
            scrollController.needsReset = false;
            // The reset sets deltaTime to the new start time, so the elapsed time on the first
            // frame is measured from this point.
            long startTime = scrollAnimator.startTime = AnimationUtils.currentAnimationTimeMillis();
            scrollAnimator.stopTime = -1L;
            scrollAnimator.deltaTime = startTime;
            scrollAnimator.stopValue = 0.5F;
          }
          if (scrollAnimator.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scrollAnimator.stopTime + scrollAnimator.rampDownDuration
              || !scrollController.shouldAnimate()) {
            scrollController.isAnimating = false;
          } else {
            boolean needsCancel = scrollController.needsCancel;
            View view = scrollController.targetView;
            if (needsCancel) {
              scrollController.needsCancel = false;
              long uptimeMillis = SystemClock.uptimeMillis();
              // A synthetic cancel event ends any touch gesture the view is currently tracking.
              MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
              view.onTouchEvent(cancelEvent);
              cancelEvent.recycle();
            }
            if (scrollAnimator.deltaTime == 0L) {
              throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }
            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            float value = scrollAnimator.getValueAt(currentAnimationTimeMillis);
            long elapsed = currentAnimationTimeMillis - scrollAnimator.deltaTime;
            scrollAnimator.deltaTime = currentAnimationTimeMillis;
            // The factor 4v - 4v² is 0 at v = 0 and at v = 1, and peaks at 1 when v = 0.5. It
            // scales elapsed milliseconds times deltaY. For example, elapsed 16, value 0.5 and
            // deltaY 2 give 16 × 1 × 2 = 32 pixels, while value 0.25 gives 16 × 0.75 × 2 = 24. The
            // int cast truncates toward zero.
            int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scrollAnimator.deltaY);
            scrollController.listView.scrollListBy(delta);
            view.postOnAnimation(this);
          }
        }
        return;
      }
      case 5:
        ((ToggleHolder) this.target).isPending = false;
        return;
      case 6:
        ((BaseFragmentTutorialVideoActivity) this.target).isDelayElapsed = true;
        return;
      case 7: {
        DelayedCall delayedCall = (DelayedCall) this.target;
        // Passes the three stored values unchanged to the handler's dispatch.
        delayedCall.handler.dispatch(delayedCall.first, delayedCall.second, delayedCall.third);
        return;
      }
      case 8: {
        BusinessCardMainActivity activity = (BusinessCardMainActivity) this.target;
        // Wraps to page 0 once advertisePageIndex reaches the adapter count, and otherwise moves one
        // past the current page. It advances again every 5000 ms.
        if (activity.advertisePageIndex >= activity.advertisePager.getAdapter().getCount()) {
          activity.advertisePageIndex = 0;
        } else {
          // The next index is taken from the pager's current item, not the stored index, so it
          // follows any page change made outside this runnable. With 3 pages and current item 2,
          // the index becomes 3, and the next run sees 3 >= 3 and wraps to 0.
          activity.advertisePageIndex = activity.advertisePager.getCurrentItem() + 1;
        }
        activity.advertisePager.setCurrentItem(activity.advertisePageIndex, true);
        activity.handler.postDelayed(this, 5000L);
        return;
      }
      case 9: {
        RecorderTask recorderTask = (RecorderTask) this.target;
        // state is set to 3 for the microphone probe and is changed to 1 below if the microphone
        // can't be used.
        recorderTask.state = 3;
        int minBufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The recorder buffer is 100 times the minimum size, but the probe reads only once, asking
        // for up to minBufferSize samples into buffer.
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 100);
        short[] buffer = new short[minBufferSize];
        // Probe the microphone: it is usable only if a read returns data.
        boolean canRecord = false;
        boolean started = true;
        try {
          audioRecord.startRecording();
        } catch (Exception exc) {
          // A failing startRecording releases the recorder here, and started = false skips the
          // stop and release below.
          audioRecord.release();
          started = false;
        }
        if (started) {
          if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING && audioRecord.read(buffer, 0, minBufferSize) > 0) {
            canRecord = true;
          }
          audioRecord.stop();
          audioRecord.release();
        }
        // With a listener, unavailability is reported and the method returns before animating.
        // Without a listener, execution continues to the bounds animation.
        if (!canRecord) {
          recorderTask.state = 1;
          RecorderListener recorderListener = recorderTask.listener;
          if (recorderListener != null) {
            ((FontLoadListener) recorderListener).onRecordingUnavailable();
            return;
          }
        }
        float startX = recorderTask.startX;
        float endX = recorderTask.width + startX;
        float startY = recorderTask.startY;
        // Animates from the start point across the width and upward by the height, since y
        // decreases upward. For example, startY 500 with height 120 ends at 380.
        recorderTask.animateBounds(startX, endX, startY, startY - recorderTask.height);
        return;
      }
      case 10:
        // Calls onBackPressed and swallows only two failures, matched by exact message: the
        // state-loss IllegalStateException and a NullPointerException about a missing host
        // handler. Any other exception, or one with a different message, is rethrown.
        try {
          ((ComponentActivity) this.target).onBackPressed();
        } catch (IllegalStateException iExc) {
          if (!TextUtils.equals(iExc.getMessage(), "Can not perform this action after onSaveInstanceState")) {
            throw iExc;
          }
        } catch (NullPointerException nPExc) {
          if (!TextUtils.equals(nPExc.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
            throw nPExc;
          }
        }
        return;
      case 11:
        awaitNextDelay();
        return;
      case 12:
        delegateToWorker();
        return;
      case 13: {
        ViewTransition transition = (ViewTransition) this.target;
        // The container finishes its transition of the view before the listener's onEnd runs.
        transition.container.endViewTransition(transition.view);
        transition.listener.onEnd();
        return;
      }
      case 14:
        // target must be an ArrayList of the views to hide.
        ViewListUtils.setVisibility((ArrayList) this.target, View.INVISIBLE);
        return;
      case 15: {
        DialogFragment dialogFragment = (DialogFragment) this.target;
        // Calls onDismiss directly with the current dialog, which is null when the fragment has no
        // dialog.
        dialogFragment.onDismiss(dialogFragment.getDialog());
        return;
      }
      case 16: {
        DrawableHolder drawableHolder = (DrawableHolder) this.target;
        // refresh(true) runs before invalidateSelf, so the redraw it requests uses the refreshed
        // state.
        drawableHolder.refresh(true);
        drawableHolder.invalidateSelf();
        return;
      }
      case 17: {
        StateAwareView stateView = (StateAwareView) this.target;
        // Clears pendingState before calling drawableStateChanged(), so the state recomputation
        // runs with no pending value set.
        stateView.pendingState = null;
        stateView.drawableStateChanged();
        return;
      }
      case 18: {
        // Finds the import fragment by its class-name tag. If none is found nothing runs;
        // otherwise a new ImportTask of kind 1 is executed.
        ImportFragment importFragment = (ImportFragment) ((EraserActivity) this.target).getSupportFragmentManager().findFragmentByTag(ImportFragment.class.getName());
        if (importFragment != null) {
          new ImportTask(importFragment, 1).execute(new Void[0]);
        }
        return;
      }
      case 19: {
        AnimatorHolder holder = (AnimatorHolder) this.target;
        // From state 1 the running animation is cancelled first, from state 2 the fade starts
        // directly, and any other state returns. Both paths record state 3 and fade from the
        // current animated value to 0 over 500 ms.
        int state = holder.animationState;
        ValueAnimator animator = holder.fadeAnimator;
        if (state != 1) {
          if (state != 2) {
            return;
          }
        } else {
          animator.cancel();
        }
        holder.animationState = 3;
        // getAnimatedValue() is read after cancel(), so the fade starts from the value where the
        // animator stopped.
        animator.setFloatValues(((Float) animator.getAnimatedValue()).floatValue(), 0.0f);
        animator.setDuration(500);
        animator.start();
        return;
      }
      case 20: {
        FilesChosenTask task = (FilesChosenTask) this.target;
        ActionDispatcher dispatcher = task.dispatcher;
        List files = task.files;
        FilePickerFragment fragment = (FilePickerFragment) dispatcher.target;
        try {
          FileDownloader.log(FilePickerFragment.TAG, "onFilesChosen() " + files.size());
          // The file list is handed to an ActionRunnable of kind 23 on the UI thread only when the
          // activity is valid and the fragment is attached. Otherwise the files are only logged.
          if (PickerUtils.isActivityValid(fragment.activity) && fragment.isAdded()) {
            fragment.activity.runOnUiThread(new ActionRunnable(23, dispatcher, files));
          }
        } catch (Throwable e) {
          e.printStackTrace();
        }
        return;
      }
      case 21: {
        // Posted to the UI thread by case 22 once the fonts are loaded.
        TaskRunner loaderTask = (TaskRunner) this.target;
        try {
          FontListLoader loader = (FontListLoader) loaderTask.target;
          // A two-row horizontal grid is used in portrait and a single-column vertical grid
          // otherwise. Neither is applied when the activity is unavailable.
          LinearLayoutManager horizontalManager = new GridLayoutManager(loader.activity, 2, LinearLayoutManager.HORIZONTAL, false);
          LinearLayoutManager verticalManager = new GridLayoutManager(loader.activity, 1, LinearLayoutManager.VERTICAL, false);
          if (UiChecks.isActivityAvailable(loader.activity)) {
            if (loader.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
              horizontalManager.setOrientation(LinearLayoutManager.HORIZONTAL);
              loader.recyclerView.setLayoutManager(horizontalManager);
            } else {
              verticalManager.setOrientation(LinearLayoutManager.VERTICAL);
              loader.recyclerView.setLayoutManager(verticalManager);
            }
          }
          FontAdapter adapter = loader.adapter;
          // The adapter takes the FontState.selectedIndex set while case 22 scanned the assets,
          // then rebinds every row.
          adapter.selectedPosition = FontState.selectedIndex;
          adapter.notifyDataSetChanged();
        } catch (Throwable e) {
          e.printStackTrace();
        }
        return;
      }
      case 22: {
        // Scans assets/fonts and wraps each file in a FontItem holding its typeface and its path.
        // A file that fails to load is skipped without stopping the scan. When a path equals
        // selectedFontPath, selectedIndex records that item's position: with fonts empty at the
        // start, files a.ttf and b.ttf, and selected path fonts/b.ttf, it becomes 1.
        FontListLoader loader = (FontListLoader) this.target;
        try {
          AssetManager assets = loader.activity.getApplicationContext().getAssets();
          String[] fontFiles = new String[0];
          try {
            // A failed listing keeps the empty array, so no fonts are added, but the UI update
            // below still runs.
            fontFiles = assets.list("fonts");
          } catch (Throwable e) {
            e.printStackTrace();
          }
          if (fontFiles != null) {
            for (int i = 0; i < fontFiles.length; i++) {
              String fontFile = fontFiles[i];
              try {
                FontItem fontItem = new FontItem();
                fontItem.setTypeface(Typeface.createFromAsset(assets, "fonts/" + fontFile));
                fontItem.setFontPath("fonts/" + fontFile);
                loader.fonts.add(fontItem);
                if (loader.selectedFontPath.equals(fontItem.getFontPath())) {
                  FontState.selectedIndex = loader.fonts.size() - 1;
                }
              } catch (Throwable e) {
                e.printStackTrace();
              }
            }
          }
          if (UiChecks.isActivityAvailable(loader.activity)) {
            // Posts kind 21 with this runner as target, so that branch reaches the loader through
            // this.target.target.
            loader.activity.runOnUiThread(new TaskRunner(this, 21));
          }
        } catch (Throwable e) {
          e.printStackTrace();
        }
        return;
      }
      case 23:
        ((SpecialEffectsInfo) this.target).completeSpecialEffect();
        return;
      case 24:
        ((FragmentManager) this.target).executePendingTransactions();
        return;
      case 25: {
        // Binds texture unit 1 and uploads a 256x1 RGBA table built from the curves. The upload
        // happens only when all four curves have at least 256 entries. Otherwise nothing is
        // uploaded to the bound texture.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        ToneCurveTexture texture = (ToneCurveTexture) this.target;
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.textureIds[0]);
        if (texture.redCurve.size() >= 256 && texture.greenCurve.size() >= 256 && texture.blueCurve.size() >= 256 && texture.rgbCurve.size() >= 256) {
          // Build a 256x1 RGBA lookup table from the per-channel and combined curves.
          texture.curveTable = new byte[1024];
          for (int i = 0; i < 256; i++) {
            // Each entry is i plus the channel curve plus the combined curve, clamped to 0..255.
            // For example, i = 100, a blue offset of 10 and an rgb offset of -5 give 105. Red goes
            // to byte 0, green to 1 and blue to 2, and alpha is 255, written as -1 in a byte.
            int offset = i * 4;
            float base = i;
            float blue = (Float) texture.blueCurve.get(i) + base;
            texture.curveTable[offset + 2] = (byte) ((int) Math.min(Math.max(((Float) texture.rgbCurve.get(i)).floatValue() + blue, 0.0F), 255.0F) & 0xff);
            float green = (Float) texture.greenCurve.get(i) + base;
            texture.curveTable[offset + 1] = (byte) ((int) Math.min(Math.max(((Float) texture.rgbCurve.get(i)).floatValue() + green, 0.0F), 255.0F) & 0xff);
            float red = (Float) texture.redCurve.get(i) + base;
            texture.curveTable[offset] = (byte) ((int) Math.min(Math.max(((Float) texture.rgbCurve.get(i)).floatValue() + red, 0.0F), 255.0F) & 0xff);
            texture.curveTable[offset + 3] = -1;
          }
          GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(texture.curveTable));
        }
        return;
      }
      case 26:
        ((CardListFragment) ((ActionDispatcher) this.target).target).clickLocked = false;
        return;
      case 27:
        try {
          PreviewFragment fragment = (PreviewFragment) this.target;
          PreviewData previewData = fragment.previewData;
          // Nothing happens without preview data. Any error from applyPreview is printed and
          // swallowed.
          if (previewData != null) {
            fragment.applyPreview(previewData.getValue());
          }
        } catch (Throwable e) {
          e.printStackTrace();
        }
        return;
      case 28: {
        ViewModelHolder holder = (ViewModelHolder) this.target;
        holder.owner.update(holder.value);
        return;
      }
      default: {
        // Refreshes the invalidated tables of the Room database.
        RoomInvalidationTracker tracker = (RoomInvalidationTracker) this.target;
        // Holding the close lock's read lock keeps the database from closing during the refresh.
        // Every early return below still passes through finally, which unlocks it.
        Lock lock = tracker.database.closeLock.readLock();
        Set set = null;
        try {
          lock.lock();
          if (!tracker.isReady()) {
            return;
          }
          // compareAndSet checks and clears the pending flag in one atomic step, so two concurrent
          // runs can't both refresh for the same request.
          if (!tracker.pendingRefresh.compareAndSet(true, false)) {
            return;
          }
          // Skips while the writable connection is inside a transaction. The pending flag has
          // already been cleared at this point.
          if (((SQLiteDatabase) tracker.database.openHelper.getWritableDatabase().sqliteDatabase).inTransaction()) {
            return;
          }
          TrackerDatabase database = tracker.database;
          // With write-ahead logging, the query and the cleanup run inside an explicit transaction
          // on the writable handle. It is marked successful only if both finish, and
          // endTransaction in finally ends it either way.
          if (!database.writeAheadLogging) {
            set = queryInvalidatedTableIds();
          } else {
            DatabaseHandle writableDatabase = database.openHelper.getWritableDatabase();
            writableDatabase.beginTransaction();
            try {
              set = queryInvalidatedTableIds();
              writableDatabase.setTransactionSuccessful();
            } finally {
              writableDatabase.endTransaction();
            }
          }
        } catch (IllegalStateException | SQLiteException e) {
          Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
        } finally {
          lock.unlock();
        }
        // Observers are consulted only when at least one table id came back, and observerMap is
        // locked for the whole iteration.
        if (set != null && !set.isEmpty()) {
          synchronized (tracker.observerMap) {
            ObserverIterator iterator = (ObserverIterator) tracker.observerMap.iterator();
            if (iterator.hasNext()) {
              ((ObserverEntry) ((Map.Entry) iterator.next()).getValue()).getClass();
              throw null;
            }
          }
        }
        return;
      }
    }
  }
}
