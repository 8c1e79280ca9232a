/*
 * Gathers the bundle keys, the four fixed folder URLs and small UI helpers shared across screens.
 * The helpers swap fragments into mainFrameLayout, show a network-loss dialog and convert display
 * metrics.
 */
package player.elmokhtar.com.player.utilss;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import player.elmokhtar.com.player.R;

public class Constants {

    /**
     * Bundle key for the list title that HomeFragment passes to ListMainFragment.
     */
    public static final String TITLE = "title";
    /**
     * Bundle key for the folder URL passed alongside the title.
     */
    public static final String URL = "url";
    public static final String FOLDER_ONE = "http://songs.example/audio.php?dir=musiccc/occidental/Top%20Songs%20Artist/n/Soy%20Luna%20All%20Songs";
    public static final String FOLDER_TWO = "http://songs.example/audio.php?dir=musiccc/occidental/Top%20Songs%20Artist/n/Soy%20luna%20liedjes";
    public static final String FOLDER_THREE = "http://songs.example/audio.php?dir=musiccc/occidental/Top%20Songs%20Artist/n/Lo%20mejor%20de%20Soy%20Luna";
    public static final String FOLDER_FOUR = "http://songs.example/audio.php?dir=musiccc/occidental/Top%20Songs%20Artist/n/Soy%20luna%20songs";
    public static final String INTENT_TYPE = "intent_type";
    public static final String CURRENT_INDEX = "current_index";
    public static int NOTIFICATION_ID = 7;

    public static void changeFragmentWithBackStack(AppCompatActivity activity,
                                                   Fragment fragment,
                                                   String fragmentTag) {

        // Any exception while building or committing is printed and swallowed, so a failed swap
        // silently leaves the current fragment showing.
        try {
            // Begin the transaction
            FragmentTransaction ft = activity.getSupportFragmentManager()
                    .beginTransaction();
            // Replace the fragment with the new one
            ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
            ft.replace(R.id.mainFrameLayout, fragment);
            // With a null or empty tag the fragment is replaced without a back-stack entry, so
            // Back will not restore the previous one.
            if (!TextUtils.isEmpty(fragmentTag)) {
                ft.addToBackStack(fragmentTag);
            }


            // Commit the transaction
            ft.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showNetworkAlert(Context ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(ctx.getString(R.string.internet_lost_title));
        builder.setMessage(ctx.getString(R.string.internet_lost_message));
        // Back and outside taps are ignored; only the Ok button, whose null listener just
        // dismisses, closes the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", null);
        builder.show();
    }

    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The float cast keeps the ratio fractional: at 240 dpi, 240/160 gives 1.5 rather than 1,
        // so 16 dp becomes 24 px, and at 480 dpi the factor 3 makes it 48 px.
        return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * ctx must be an Activity, since it is cast to one to reach the window manager; the result is
     * the default display's width in pixels.
     */
    public static int getScreenWidth(Context ctx) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }
}
