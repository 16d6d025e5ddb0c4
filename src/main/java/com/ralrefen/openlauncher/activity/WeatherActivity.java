/*
 * Lists every saved weather location from the app database, one two-line row each with the name
 * above the address, or shows a no-locations message when there are none.
 */
package com.ralrefen.openlauncher.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.LocationWeather;

import java.util.ArrayList;

/** The saved weather locations of the launcher's database. */
public class WeatherActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> names = new ArrayList<>();
        for (LocationWeather location : Application.getInstance().appDb.getAllLocationWeathers())
            names.add(location.getName() + "\n" + location.getAddress());
        // An empty result shows a text message instead of an empty list.
        if (names.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText(R.string.weather_no_locations);
            setContentView(empty);
            return;
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        setContentView(list);
    }
}
