/*
 * A program list whose add rejects null and numbers each program with its insertion index.
 */
package com.ralmezo.yqsdk.bean;

import java.util.ArrayList;

public class YQProList extends ArrayList<YQProgram> {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean add(YQProgram e) {
        if (e == null) {
            return false;
        }
        int len = size();
        e.setIndex(len);
        return super.add(e);
    }

}
