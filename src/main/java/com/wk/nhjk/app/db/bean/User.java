/*
 * Room entity for a small User table: the database assigns the id on insert, UserDao_Impl binds id
 * and name when writing and rebuilds each row through the name constructor plus setId when
 * reading.
 */
package com.wk.nhjk.app.db.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 测试用的用户表
 */
@Entity
public class User {

    /**
     * Stays 0 until a row is read back; the insert statement turns 0 into NULL so SQLite picks the
     * next id.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    @ColumnInfo(name = "name")
    private String name;

    /**
     * Only the name is set here; the id is left at 0.
     */
    public User(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    /**
     * Used by UserDao_Impl to copy the stored id onto each row it reads.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
