/*
 * Supplies ViewPager pages. Each page is an ImageView created on demand and used as its own page
 * key, so isViewFromObject is an identity check and destroyItem removes that same view. Glide
 * loads each image, and a tap opens the ad's url through AppUtils.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The pages of the in-house ad carousel of the home and catalog screens: one banner per synced
 * ad link; a tap opens its link.
 */
public class AdvertisePagerAdapter extends PagerAdapter {

    public final Activity activity;
    public final ArrayList<AdvertiseInfo> advertiseList;

    public AdvertisePagerAdapter(Activity activity, ArrayList<AdvertiseInfo> advertiseList) {
        this.activity = activity;
        this.advertiseList = advertiseList;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so after changing it the caller must call
        // notifyDataSetChanged.
        return advertiseList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AdvertiseInfo advertise = advertiseList.get(position);
        ImageView banner = new ImageView(container.getContext());
        banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String image = advertise.getFgCompressedImg();
        // With no compressed image the page stays blank but can still be tapped.
        if (image != null && !image.isEmpty()) {
            Glide.with(banner).load(image).into(banner);
        }
        banner.setOnClickListener(v -> {
            String url = advertise.getUrl();
            // A url of one character or less is ignored, as is a tap after the activity stops
            // being valid.
            if (url != null && url.length() > 1 && AppUtils.isContextValid(activity)) {
                // Any error from opening the link is caught and printed, so a tap never throws out
                // of the click handler.
                try {
                    AppUtils.openUrl(activity, url);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
        container.addView(banner);
        return banner;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
