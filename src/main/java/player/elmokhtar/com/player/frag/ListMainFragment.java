/*
 * Downloads the folder's text from the URL argument on a background task and shows one list row
 * per line. If the download fails, it shows the network alert instead. On each resume it puts the
 * TITLE argument in the toolbar and swaps the icons, the reverse of what HomeFragment does.
 */
package player.elmokhtar.com.player.frag;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import player.elmokhtar.com.player.R;
import player.elmokhtar.com.player.activities.MainActivity;
import player.elmokhtar.com.player.utilss.Constants;

/**
 * Lists the song names of one remote folder, one a line at the URL in its arguments.
 */
public class ListMainFragment extends ListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The task starts in onCreate, so it runs once per fragment instance. The arguments must
        // already be set, or getArguments() returns null and this throws.
        new AsyncTask<String, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(String... urls) {
                // An error status throws too.
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(new URL(urls[0]).openStream(), "UTF-8"))) {
                    List<String> names = new ArrayList<>();
                    // Each line becomes one entry in server order, empty lines included. A
                    // trailing newline adds no extra entry, so "a\nb\n" gives two.
                    for (String line; (line = reader.readLine()) != null; ) {
                        names.add(line);
                    }
                    return names;
                } catch (IOException e) {
                    e.printStackTrace();
                    // A null result tells onPostExecute that the download failed.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<String> names) {
                // onPostExecute runs on the main thread after the fragment may have been detached,
                // when there is no activity to build an adapter or alert with.
                if (getActivity() == null) {
                    return; // left already, with Back
                }
                if (names == null) {
                    Constants.showNetworkAlert(getActivity());
                } else {
                    setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
                }
            }
        }.execute(getArguments().getString(Constants.URL));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setToolbarTitle(getArguments().getString(Constants.TITLE));
        // HomeFragment.initUI sets these icons back the other way when home is rebuilt.
        getActivity().findViewById(R.id.backIcon).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.favIcon).setVisibility(View.GONE);
    }
}
