/*
 * Hosts every screen under one shared toolbar. On first creation it shows HomeFragment with a null
 * tag, so home is not on the back stack. The fragments then set the title through setToolbarTitle
 * and switch the toolbar icons by looking them up here.
 */
package player.elmokhtar.com.player.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import player.elmokhtar.com.player.R;
import player.elmokhtar.com.player.frag.HomeFragment;
import player.elmokhtar.com.player.utilss.Constants;

/**
 * The launcher activity: a bar with the title and icons, and below it the screens, home first.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * HomeFragment sets this to 1 through 4 before it opens a list. Being static, it is shared by
     * all instances.
     */
    public static int folderNumber;
    /**
     * HomeFragment sets this to false each time it builds its UI.
     */
    public boolean adsShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Routes the toolbar back icon to the same path as the system Back key, which pops a list
        // back to home.
        findViewById(R.id.backIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // After recreation the fragment manager restores the current fragment itself, so adding
        // home again would stack a second copy.
        if (savedInstanceState == null) {
            Constants.changeFragmentWithBackStack(this, new HomeFragment(), null);
        }
    }

    public void setToolbarTitle(String title) {
        ((TextView) findViewById(R.id.toolbarTitle)).setText(title);
    }
}
