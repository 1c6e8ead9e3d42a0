// Stand-in for the spots-dialog progress dialog: an AlertDialog showing a progress bar and a
// title TextView (id dmax_spots_title) that setMessage writes to.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SpotsDialog extends AlertDialog {

    private TextView title;
    private CharSequence message;

    public SpotsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        title = new TextView(getContext());
        title.setId(R.id.dmax_spots_title);
        title.setGravity(Gravity.CENTER);
        title.setText(message);
        content.addView(title);
        // A plain ProgressBar takes the place of the library's row of animated moving spots.
        content.addView(new ProgressBar(getContext()));
        setContentView(content);
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message = message;
        if (title != null) {
            title.setText(message);
        }
    }
}
