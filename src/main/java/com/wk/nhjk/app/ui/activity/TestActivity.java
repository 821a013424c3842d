/*
 * A debug screen for the Room user table. Each button runs a DAO operation through
 * `CustomDisposable` and logs the outcome. The query button appends the list it gets to the result
 * text view, and the clear button empties that view.
 */
package com.wk.nhjk.app.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.databinding.ActivityTestBinding;
import com.wk.nhjk.app.db.bean.User;
import com.wk.nhjk.app.db.dao.UserDao;
import com.wk.nhjk.app.manager.AppManager;
import com.wk.nhjk.app.repository.CustomDisposable;

public class TestActivity extends BaseActivity<ActivityTestBinding> {
    private UserDao userDao;
    private static final String TAG = "wangming";

    @Override
    protected ViewBinding initViewBinding(LayoutInflater inflater) {
        return ActivityTestBinding.inflate(inflater);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initData() {
        // The DAO is cached for the add and delete buttons; the query button gets it from the
        // database again.
        userDao = AppManager.getDb().getUserDao();

        getBinding().clearlog.setOnClickListener(view -> getBinding().result.setText(""));

        getBinding().query.setOnClickListener(view -> {
            // The callback gets the full list; its size is logged and its `toString` is appended
            // to the result view.
            CustomDisposable.addDisposable(AppManager.getDb().getUserDao().getAllUsers(), list -> {
                showLog("--------------查询数据库表成功-------------" + list.size());
                setText(list);
            });
        });

        getBinding().add.setOnClickListener(view -> {
            // Every click inserts another user with the same name.
            User user1 = new User("赵丽");
            CustomDisposable.addDisposable(userDao.insertOne(user1), () -> showLog("--------------插入成功-------------"));
        });
        getBinding().insert.setOnClickListener(view -> {
        });

        getBinding().delete.setOnClickListener(view -> {
            User user2 = new User("王明");
            CustomDisposable.addDisposable(userDao.delete(user2), () -> showLog("删除成功"));
        });

        // Clears the whole user table.
        getBinding().deleteAll.setOnClickListener(view -> CustomDisposable.addDisposable(userDao.deleteAll(), () -> showLog("删除所有数据成功")));
    }

    private void showLog(String msg) {
        Log.i(TAG, "" + msg);
    }

    /**
     * Appends instead of replacing: an empty view starts with a divider, otherwise the old text, a
     * newline and a divider come first, so repeated queries stack up until `clearlog` empties the
     * view.
     */
    private void setText(Object text) {
        String s = getBinding().result.getText().toString();
        StringBuilder content = new StringBuilder();
        if (TextUtils.isEmpty(s)) {
            content.append("-----------------------------------------------\n");
        } else {
            content.append(s).append("\n-----------------------------------------------\n");
        }
        content.append(text.toString());
        getBinding().result.setText(content);
    }

}
