/*
 * Feeds GridViewItems to a GridView. Each cell is an ImageView 300 pixels tall and as wide as its
 * column. The adapter reuses the view the grid hands back and loads the item's icon into it.
 */
package prinetro.photoeditor.app.grids;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Shows each item's icon from assets/college_frame through the image loader.
 */
public class GridViewAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<GridViewItem> mItems;

    public GridViewAdapter(Context context, List<GridViewItem> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id stays stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Only a new view gets its size and scale set; a recycled one already has them.
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 300));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ImageView) convertView;
        }
        // Also runs for recycled views, so each call points the view at this position's icon.
        ImageLoader.getInstance().displayImage("assets://college_frame/" + mItems.get(position).icon, imageView);
        return imageView;
    }
}
