package com.melnolin.mesogjuhet.Interfaces;

/** Told when ShowTestsPopup is dismissed. */
public interface PopupDismissListener {

    void onDissmissPopup();
}
