/*
 * Fetches one investment record for the id at argument [1] in the background. On the UI thread it
 * writes the record's fields into the TZInfoActivity at argument [0] and reports to that same
 * activity through IBindData. Unlike the list tasks, it always calls back: a failed fetch is
 * replaced by an empty map, the views are left alone, and the callback still runs.
 */
package com.symera.yh.async;

import android.os.AsyncTask;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.yh.activity.TZInfoActivity;
import com.symera.yh.pojo.TZFInfo;
import com.symera.yh.pojo.TZInfo;
import com.symera.yh.service.IBindData;
import com.symera.yh.service.PedailyService;

import java.util.HashMap;
import java.util.Map;

public class TZInfoTask extends AsyncTask<Object, Integer, Map> {

    private IBindData mBindData;
    private TZInfoActivity tia;
    /**
     * Not assigned in this class, so bindData receives 0 unless same-package code sets it first.
     */
    int status;
    Map map;
    TZInfo tzInfo = null;
    TZFInfo tzfInfo;

    @Override
    protected Map doInBackground(Object... params) {

        tia = (TZInfoActivity) params[0];
        mBindData = (IBindData) params[0];

        try {
            map = PedailyService.getTZInfo((String) params[1]);
        }

        catch (Throwable t) {
            t.printStackTrace();
        }

        return map;
    }

    @Override
    protected void onPostExecute(Map result) {
        super.onPostExecute(result);
        // Replacing null with an empty map lets the get and put below run without a null check.
        map = result != null ? result : new HashMap();
        tzInfo = (TZInfo) map.get("tzInfo");
        if (tzInfo != null) {

            TextView name = (TextView) tia.findViewById(R.id.name);
            String n = tzInfo.getName();
            // Names over 18 characters become their first 18 plus "...", so a 25-character name
            // becomes 21 characters; shorter names pass through whole.
            if (n.length() > 18) {
                n = n.substring(0, 18) + "...";
            } else {
                n = n.substring(0, n.length());
            }
            name.setText(n);

            TextView tzsj = (TextView) tia.findViewById(R.id.tzsj);
            tzsj.setText(tzInfo.getTzsj());

            TextView tzjeo = (TextView) tia.findViewById(R.id.tzjeo);
            tzjeo.setText(tzInfo.getTzjeo());

            TextView tzje = (TextView) tia.findViewById(R.id.tzje);
            tzje.setText(tzInfo.getTzje());

            TextView gq = (TextView) tia.findViewById(R.id.gq);
            gq.setText(tzInfo.getGq());

            TextView lc = (TextView) tia.findViewById(R.id.lc);
            lc.setText(tzInfo.getLc());

            TextView qygz = (TextView) tia.findViewById(R.id.qygz);
            qygz.setText(tzInfo.getQygz());

            TextView gs = (TextView) tia.findViewById(R.id.a13);
            gs.setText(tzInfo.getGs());

            TextView szf = (TextView) tia.findViewById(R.id.szf);
            szf.setText(tzInfo.getSzf());

        }
        // On success map and result are the same object, so this entry points back to the map
        // itself; after a failure it holds null.
        map.put("result", result);
        mBindData.bindData(status, map);
    }

}
