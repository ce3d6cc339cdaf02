/*
 * Lists the PNG frame files from the college_frame assets folder in a grid. A tap either opens
 * CollageActivity with the chosen position or, when the activity was started with
 * show_chooser_from_grid_click set, returns that position as a RESULT_OK result and finishes. It
 * also starts an interstitial and a banner through AdUtils, and destroys the banner in onDestroy.
 */
package prinetro.photoeditor.app.grids;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import prinetro.photoeditor.app.R;
import prinetro.photoeditor.app.activities.BaseActivity;
import prinetro.photoeditor.app.activities.CollageActivity;
import prinetro.photoeditor.app.utils.AdUtils;

import com.telveza.ads.views.BannerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GridActivity extends BaseActivity {

    GridView gridView;
    /**
     * True when opened to pick a replacement layout rather than as the start screen; defaults to
     * false.
     */
    boolean choosedFromGridClickFlag = false;
    private BannerView bannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_collage_layout);

        Intent intent = getIntent();
        if (intent != null) {
            choosedFromGridClickFlag = intent.getBooleanExtra("show_chooser_from_grid_click", false);
        }

        gridView = findViewById(R.id.gridView);

        // If listing the assets throws, the grid gets no adapter and stays empty instead of
        // crashing the screen.
        try {
            mAdapter = new GridViewAdapter(this, listFiles(this, "college_frame"));
            gridView.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (choosedFromGridClickFlag == false) {
                    System.out.println("Call from start");
                    Intent intent = new Intent(GridActivity.this, CollageActivity.class);
                    // position indexes the filtered PNG list, so it matches the frame order only
                    // while every reader filters the assets the same way.
                    intent.putExtra("grid_item_no", position);
                    startActivity(intent);
                } else {
                    System.out.println("Call from ChoosedFromClickGrid");
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("grid_item_no", position);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }

            }
        });

        // Runs on each creation; AdUtils creates a new interstitial only when none exists.
        AdUtils.showFullscreen(this);

        bannerView = findViewById(R.id.banner);
        AdUtils.initBanner(this, bannerView);
    }

    /**
     * Returns one item per asset name containing ".png", in the order AssetManager.list returns
     * them, and an empty list when the list is null. contains matches anywhere in the name, so
     * "a.png.bak" is included too.
     */
    public static List<GridViewItem> listFiles(Context context, String dirFrom) throws IOException {
        Resources res = context.getResources();


        AssetManager am = res.getAssets();

        String fileList[] = am.list(dirFrom);
        List<GridViewItem> gridViewItems = new ArrayList<GridViewItem>();

        if (null == fileList) return gridViewItems;

        for (int i = 0; i < fileList.length; i++) {
            // Add only images to the grid.
            if (fileList[i].contains(".png"))
                gridViewItems.add(new GridViewItem(fileList[i]));
            Log.d("", fileList[i]);
        }
        return gridViewItems;
    }

    private GridViewAdapter mAdapter;

    @Override
    protected void onDestroy() {
        // destroyBanner accepts a null banner.
        AdUtils.destroyBanner(bannerView);
        super.onDestroy();
    }

}
