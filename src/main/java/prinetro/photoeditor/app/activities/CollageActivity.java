/*
 * Shows one collage frame full-screen, chosen by its index in the college_frame asset listing. The
 * index comes from the launching intent. A tap opens GridActivity as a chooser, and its result
 * picks a new frame the same way.
 */
package prinetro.photoeditor.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import prinetro.photoeditor.app.grids.GridActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

public class CollageActivity extends BaseActivity {

    private static final int CHOOSE_FRAME_REQUEST = 1;

    private ImageView frameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameView = new ImageView(this);
        setContentView(frameView);

        // A tap on the frame opens the grid as a chooser; its result replaces the frame.
        frameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CollageActivity.this, GridActivity.class);
                intent.putExtra("show_chooser_from_grid_click", true);
                startActivityForResult(intent, CHOOSE_FRAME_REQUEST);
            }
        });

        // Without a grid_item_no extra, the first frame (index 0) is shown.
        showFrame(getIntent().getIntExtra("grid_item_no", 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, a cancelled chooser and a missing result intent all leave the current
        // frame on screen.
        if (requestCode == CHOOSE_FRAME_REQUEST && resultCode == RESULT_OK && data != null) {
            showFrame(data.getIntExtra("grid_item_no", 0));
        }
    }

    /**
     * position indexes GridActivity's listing of college_frame, the one the grid shows.
     */
    private void showFrame(int position) {
        try {
            // position must lie within the listing. The loader decodes off the main thread and
            // sets the image on frameView when it is ready.
            String icon = GridActivity.listFiles(this, "college_frame").get(position).icon;
            ImageLoader.getInstance().displayImage("assets://college_frame/" + icon, frameView);
        } catch (IOException e) {
            // When listing fails, the frame is left as it was.
            e.printStackTrace();
        }
    }
}
