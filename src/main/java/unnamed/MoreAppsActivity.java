/*
 * An activity that lists the stored in-house ads in a ListView, one text row per ad, with an
 * empty-state text when there are none. The title comes from the ad manager's name, or a string
 * resource when that name is empty. Tapping a row opens the ad's link and reports status 7 for it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.admaker.videoeditor.R;

import java.util.ArrayList;

/**
 * The in-house more-apps screen: the stored ads by name and description; a tap counts the click
 * (status 7) and opens the ad's link.
 */
public class MoreAppsActivity extends AppCompatActivity {
    public ArrayList<AdvertiseInfo> advertiseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        TextView title = findViewById(R.id.txtMoreAppsTitle);
        TextView empty = findViewById(R.id.txtMoreAppsEmpty);
        ListView list = findViewById(R.id.listMoreApps);
        String adsName = AdvertiseDataManager.getInstance().adsName;
        // A null or empty ads name falls back to the ob_ads_name string.
        title.setText(adsName != null && !adsName.isEmpty() ? adsName : getString(R.string.ob_ads_name));
        findViewById(R.id.btnMoreAppsBack).setOnClickListener(v -> finish());

        // The rows are built from this list in order, so a row's position is also its index here.
        advertiseList = AdvertiseDataManager.getInstance().getAdvertiseList();
        ArrayList<String> rows = new ArrayList<>();
        for (AdvertiseInfo info : advertiseList) {
            String description = info.getAppDescription();
            // The description goes on a second line only when it is present and non-empty.
            rows.add(description != null && !description.isEmpty() ? info.getName() + "\n" + description : info.getName());
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> openAdvertise(advertiseList.get(position)));
        empty.setVisibility(advertiseList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void openAdvertise(AdvertiseInfo info) {
        // Without an ads id, or with a URL of null, empty or one character, the tap does nothing.
        if (info.getAdsId() == null || info.getUrl() == null || info.getUrl().length() <= 1) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
        } catch (ActivityNotFoundException e) {
            // When no app can open the link, a toast is shown instead of crashing.
            Toast.makeText(this, StringIds.err_no_app_found, Toast.LENGTH_SHORT).show();
        }
        // The click is reported after the try, so it is counted even when no app could open the
        // link.
        AdvertiseDataManager.getInstance().updateAdStatus(info.getAdsId(), 7, true);
    }
}
