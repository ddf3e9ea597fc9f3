/*
 * Wraps a list of RubbishUiModel entries in a Serializable holder; the list is null until
 * setArrayList is called.
 */
package com.anythink.net.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RubbishModel implements Serializable {
    private ArrayList<RubbishUiModel> arrayList;

    public ArrayList<RubbishUiModel> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<RubbishUiModel> arrayList) {
        this.arrayList = arrayList;
    }
}
