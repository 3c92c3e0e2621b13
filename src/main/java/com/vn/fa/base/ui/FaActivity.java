package com.vn.fa.base.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity of the base framework: it names the drawable the fragments' loading spinner uses
 * (a positive resource id; 0 or less keeps the spinner's own).
 */
public abstract class FaActivity extends AppCompatActivity {

    public abstract int progressDrawableId();
}
