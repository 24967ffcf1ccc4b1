/*
 * Runs when the frame-extraction command ends. It closes the progress dialog and clears
 * isProgressShown for every return code, then either reports a failure or starts a background job
 * on TaskQueue.executor. That job decodes the numbered bitmaps and posts each one to the main
 * thread. The job's Future is tracked in TaskQueue.tasks and removes itself when the job finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.admaker.videoeditor.R;
import com.arthenica.mobileffmpeg.Config;
import com.ui.videotrim.widget.VideoTrimmerView;

import java.io.File;
import java.util.concurrent.Future;

/**
 * End of the trimmer's frame extraction: on success the frames (output1.bmp, output2.bmp, ...)
 * are loaded in order on the TaskQueue thread and added to the strip one by one; on failure the
 * dialog closes and the user is told.
 */
public final class TrimExecuteCallback implements ExecuteCallback {
    public final VideoTrimmerView view;
    public final String frameDir;

    public TrimExecuteCallback(VideoTrimmerView view, String frameDir) {
        this.view = view;
        this.frameDir = frameDir;
    }

    @Override
    public void onComplete(int returnCode) {
        VideoTrimmerView.dismissProgressDialog(view);
        view.isProgressShown = false;
        if (returnCode != Config.RETURN_CODE_SUCCESS) {
            // A cancelled run ends silently; any other code that is not success shows the error
            // message anchored to the play button.
            if (returnCode != Config.RETURN_CODE_CANCEL) {
                AppUtils.showMessage(view.activity, view.playButton, view.activity.getString(R.string.err_process_video));
            }
            return;
        }
        // Bitmaps are decoded off the main thread, but the adapter list is changed only on the
        // main looper, as RecyclerView adapters require.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Holding this lock across submit and add means the job's own remove, which takes the same
        // lock, cannot run before its Future is in the list. Without this, a fast job would remove
        // nothing and leave its Future behind.
        synchronized (TaskQueue.class) {
            // A one-slot array lets the lambda refer to its own Future, which exists only after
            // submit returns.
            final Future[] self = new Future[1];
            self[0] = TaskQueue.executor.submit(() -> {
                // The scan stops at the first missing number: with output1 to output5 present and
                // output6 absent, five frames load. An interrupt, for example from cancelling the
                // Future, also ends the scan between files.
                for (int index = 1; !Thread.currentThread().isInterrupted(); index++) {
                    File frame = new File(frameDir, "output" + index + ".bmp");
                    if (!frame.exists()) {
                        break;
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(frame.getAbsolutePath());
                    if (bitmap == null) {
                        // A file that cannot be decoded is skipped, and the scan moves on to the
                        // next number.
                        continue;
                    }
                    mainHandler.post(() -> {
                        view.frameAdapter.frames.add(bitmap);
                        // Notifies only the new last position, so the frames appear one at a time
                        // without rebinding earlier items.
                        view.frameAdapter.notifyItemInserted(view.frameAdapter.frames.size() - 1);
                    });
                }
                synchronized (TaskQueue.class) {
                    TaskQueue.tasks.remove(self[0]);
                }
            });
            TaskQueue.tasks.add(self[0]);
        }
    }
}
