/*
 * Callback that receives a clicked view together with an int position; PicturesAdapter supplies
 * one for each bound cell.
 */
package com.lormevik.lucifer.Interface;

import android.view.View;

public interface ItemOnClickListener {
    void onClick(View view, int position);
}
