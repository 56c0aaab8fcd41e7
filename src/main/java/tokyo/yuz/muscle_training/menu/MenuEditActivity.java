/*
 * Hosts the list of menu names in frame2 and rebuilds it on request. The edit and delete dialogs
 * call refreshList after they change settings. refreshList replaces the fragment with a fresh
 * MenuEditFragmentList, so the rows are read from settings again.
 */
package tokyo.yuz.muscle_training.menu;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import tokyo.yuz.muscle_training.R;

public class MenuEditActivity extends AppCompatActivity {
    private FragmentTransaction transaction;
    private MenuEditFragmentList fragmentList;
    private FragmentManager fragmentManager;

    private void showListFragment() {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        this.fragmentList = new MenuEditFragmentList();
        // replace removes the previous list fragment, so rows never appear twice after a refresh.
        transaction.replace(R.id.frame2, this.fragmentList);
        transaction.commit();
    }

    private void setBackground() {
        ActionBar actionBar = getSupportActionBar();
        // Masking uiMode keeps only the night bits; when night mode is undefined, neither case
        // matches and the action bar keeps its theme color.
        switch (this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                break;
            case Configuration.UI_MODE_NIGHT_NO:

                actionBar.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu_edit_main);
        setBackground();

        showListFragment();
        setTitle("名前の編集と削除");
    }


    public void refreshList() {
        showListFragment();
    }

}
