// Stand-in for Android-PickerView's IPickerViewData (com.bigkoo.pickerview, not served here): an
// option that names the text its picker row shows.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
