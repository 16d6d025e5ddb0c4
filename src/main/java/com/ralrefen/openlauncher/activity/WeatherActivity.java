package com.ralrefen.openlauncher.activity;

import androidx.appcompat.app.AppCompatActivity;

/** A launcher entry of its own (issue 4 fills it). */
public class WeatherActivity extends AppCompatActivity {
}
