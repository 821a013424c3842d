/*
 * Lazily created singleton that hands a non-null LocalApp to DataBaseRequest for saving. The
 * caller's AdapterListener is passed along so the save result is reported there.
 */
package com.wk.nhjk.app.repository;

import com.wk.nhjk.app.db.DataBaseRequest;
import com.wk.nhjk.app.entity.LocalApp;
import com.wk.nhjk.app.listener.AdapterListener;

public class AddRepository {
  private static volatile AddRepository mInstance;

  public static AddRepository getInstance() {
    if (mInstance == null) {
      synchronized (AddRepository.class) {
        if (mInstance == null) {
          mInstance = new AddRepository();
        }
      }
    }
    return mInstance;
  }

  public void addLocalApp(LocalApp localApp, AdapterListener adapterListener) {
    // A null app returns at once, so the listener is never called for it.
    if (localApp == null) {
      return;
    }
    DataBaseRequest.getInstance().addLocalAppToDb(localApp, adapterListener);
  }
}
