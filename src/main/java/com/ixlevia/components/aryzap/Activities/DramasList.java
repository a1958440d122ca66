/*
 * Sets the screen's title from the intent's "title" extra when it is created, so MenuTest sees
 * "Sitcoms" after replaying the last section's intent.
 */
package com.ixlevia.components.aryzap.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The list of one section, opened from Menu with the section's "permalink" and "title". It shows
 * the title so the list matches its heading.
 */
public class DramasList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
    }
}
