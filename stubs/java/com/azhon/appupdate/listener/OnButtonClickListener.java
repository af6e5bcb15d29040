// Stand-in for AppUpdate 2.x (com.azhon.appupdate.listener.OnButtonClickListener): the update dialog's buttons.
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    void onButtonClick(int id);
}
