/*
 * Base view model that holds a LiveData of failure messages for its subclasses.
 */
package com.wk.nhjk.app.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    public LiveData<String> failed;
}
