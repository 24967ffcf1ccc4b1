/*
 * Binds a list of bitmaps to RecyclerView rows, each an ImageView built in code with no layout
 * file; callers set frames before the strip is shown.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The trimmer's thumbnail strip: one image per extracted frame, a tenth of the strip width each.
 */
public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Bitmap> frames;
    public LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 50 dp tall: density converts this to pixels, for example 150 on a density-3 screen.
        int height = (int) (50 * parent.getResources().getDisplayMetrics().density);
        // Each thumbnail is a tenth of TrimConstants.thumbWidth, so ten fill one strip width; a
        // width of 1080 gives 108 pixels, with integer division dropping any remainder.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(TrimConstants.thumbWidth / 10, height));
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(frames.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return frames == null ? 0 : frames.size();
    }
}
