/*
 * Builds the editable list of menu names. onCreateView inflates one row for each Bundle from
 * SettingsStore.getMenuItems, sets the name text, and wires up the delete and edit buttons. Each
 * button opens its dialog with that same Bundle as arguments, so the dialogs read KEY_ID and
 * KEY_MENU_NEME directly from it. The dialogs are shown on the child fragment manager. After
 * changing settings, they call MenuEditActivity.refreshList, which replaces this fragment with a
 * new one.
 */
package tokyo.yuz.muscle_training.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;
import tokyo.yuz.muscle_training.R;

import java.util.ArrayList;

public class MenuEditFragmentList extends Fragment {
    private FoodMemoDatabase recordStore;
    private FragmentTransaction transaction;
    private SettingsStore menuStore;
    private FragmentManager fragmentManager;

    private void initFragmentManager() {
        this.fragmentManager = getChildFragmentManager();
        this.transaction = fragmentManager.beginTransaction();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // menuStore is created here because onCreateView reads it to list the menus.
        this.menuStore = new SettingsStore(getActivity());
        setHasOptionsMenu(true);

        getActivity().getIntent().getExtras();
        initFragmentManager();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = inflater;

        View view = layoutInflater.inflate(R.layout.menu_edit_fragment_list_main, container, false);


        recordStore = new FoodMemoDatabase(getActivity());

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.list2);

        ArrayList<Bundle> menuList = this.menuStore.getMenuItems();
        // An empty menu list leaves the container with no rows.
        for (final Bundle menu : menuList) {

            // Inflating with a null root ignores the row root's layout_ attributes, so each row
            // takes LinearLayout's default parameters when it is added.
            View v = layoutInflater.inflate(R.layout.menu_edit_fragment_list_item, null);

            ((TextView) v.findViewById(R.id.text3)).setText(menu.getString("KEY_MENU_NEME"));
            TextView delete = v.findViewById(R.id.delete);
            // The delete button is made visible here, whatever visibility the row layout gives it.
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MenuEditDialogFragmentDelete bookCreateDialog = new MenuEditDialogFragmentDelete();
                    // The menu Bundle is passed by reference; the dialog reads the id and name
                    // from it in onCreateDialog.
                    bookCreateDialog.setArguments(menu);
                    // Showing the dialog on the child fragment manager ties it to this fragment
                    // inside MenuEditActivity.
                    bookCreateDialog.show(MenuEditFragmentList.this.getChildFragmentManager(), "DETELE");
                }
            });

            TextView edit = v.findViewById(R.id.edit);
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MenuEditDialogFragment_edit bookCreateDialog = new MenuEditDialogFragment_edit();
                    bookCreateDialog.setArguments(menu);
                    bookCreateDialog.show(MenuEditFragmentList.this.getChildFragmentManager(), "EDIT");
                }
            });
            layout.addView(v);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
