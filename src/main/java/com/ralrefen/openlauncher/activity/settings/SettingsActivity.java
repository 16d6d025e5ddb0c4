package com.ralrefen.openlauncher.activity.settings;

import base.BaseActivity;

/** The launcher's own settings entry (issue 5 fills it). */
public class SettingsActivity extends BaseActivity {
}
