/*
 * Collects icon-pack choices into one list: the launcher's own entry first, then the apps each of
 * three theme intents finds, appended in query order. A single-choice list shows their titles in
 * the same order and checks the stored pack. A tap stores the chosen package name, queues a
 * restart and closes the screen.
 */
package com.ralrefen.openlauncher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.theme.ItemIconPack;

import java.util.ArrayList;

import app.launch.AppSettings;
import app.launch.LauncherHelper;

/**
 * Chooses the icon pack: the launcher's own icons or an installed pack (an app answering one of
 * the usual icon-pack intents). The desktop is rebuilt with the new icons.
 */
public class ThemeActivity extends AppCompatActivity {
    /**
     * List index i is also the title index and the ListView position, so the tap handler can use
     * packs.get(position).
     */
    private final ArrayList<ItemIconPack> packs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default entry carries the launcher's own package name, so choosing it stores
        // getPackageName() as the icon pack.
        packs.add(new ItemIconPack(getString(R.string.theme_default), getPackageName()));
        LauncherHelper.addLaunchableApps(this, packs, new Intent("org.adw.launcher.THEMES"));
        LauncherHelper.addLaunchableApps(this, packs, new Intent("com.gau.go.launcherex.theme"));
        LauncherHelper.addLaunchableApps(this, packs, new Intent(Intent.ACTION_MAIN).addCategory("com.anddoes.launcher.THEME"));
        ArrayList<String> titles = new ArrayList<>();
        // Titles are built in packs order, which keeps list positions and packs indexes aligned.
        for (ItemIconPack pack : packs) titles.add(pack.title);
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, titles));
        // The stored pack is looked up by equality with a probe that holds only the stored package
        // name and an empty title.
        list.setItemChecked(packs.indexOf(new ItemIconPack("", AppSettings.getInstance().getIconPack())), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Only the package name is stored here, and setQueueRestart marks that a restart is
            // needed. Nothing is redrawn from this screen.
            AppSettings.getInstance().setIconPack(packs.get(position).packageName);
            AppSettings.getInstance().setQueueRestart(true);
            finish();
        });
        setContentView(list);
    }
}
