/*
 * Checks the SQLite cache in FeedReaderDbHelper and four RecyclerView adapters without starting
 * any screen. Cache tests write rows through the helper's insert methods or raw SQL and read them
 * back, showing that only status 0 rows come out and what happens when an id column is not
 * numeric. Adapter tests inflate and bind one row at a time with row, then read the bound text
 * with shown to check formatting, row numbering and the click listener.
 */
package com.CalbeMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalbeMex.Adapter.SurchargeAdapter;
import com.CalbeMex.Adapter.TariffPlanAdapter;
import com.CalbeMex.Adapter.TariffPlanDthAdapter;
import com.CalbeMex.Adapter.TransSummaryAdapter;
import com.CalbeMex.Models.OperatorList;
import com.CalbeMex.Models.ServiceTypeList;
import com.CalbeMex.Models.SurchargeData;
import com.CalbeMex.Models.TariffPlanList;
import com.CalbeMex.Models.TransactionSummarryList;
import com.CalbeMex.WebService.ResponseBean.GetAllDataResponseBean;
import com.CalbeMex.sqlite_database.FeedReaderDbHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local cache and the list adapters that screens outside the first commit use. */
@RunWith(RobolectricTestRunner.class)
public class ListsAndCacheTest {
    /**
     * Serves only as the parent passed to onCreateViewHolder, so rows inflate with the application
     * context.
     */
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    /**
     * The raw adapter type drops the holder's generic type, hence the unchecked warning.
     */
    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder row(RecyclerView.Adapter adapter, int position) {
        // Asks the adapter for the view type at this position first, so header, data and progress
        // rows each get their own layout.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Assumes the id belongs to a TextView in the row; any other view type would throw
     * ClassCastException.
     */
    private static String shown(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void cacheKeepsActiveRowsAndIsCleared() {
        FeedReaderDbHelper db = new FeedReaderDbHelper(RuntimeEnvironment.getApplication());
        // Operator 7 has Status 0 and operator 8 has Status 1; only the first should be read back
        // as active.
        List<GetAllDataResponseBean.DataBean.OperatorsBean> operators = new Gson().fromJson(
                "[{\"Status\":0,\"SeviceTypeID\":1,\"OperatorID\":7,\"OperatorCode\":\"AT\",\"OperatorName\":\"Airtel\",\"Description\":\"d\"},"
                        + "{\"Status\":1,\"SeviceTypeID\":1,\"OperatorID\":8,\"OperatorCode\":\"VI\",\"OperatorName\":\"Vi\",\"Description\":\"d\"}]",
                new TypeToken<List<GetAllDataResponseBean.DataBean.OperatorsBean>>() { }.getType());
        for (GetAllDataResponseBean.DataBean.OperatorsBean operator : operators) {
            db.insetOperatorData(operator);
        }
        // The same service goes in once with status 0 and once with status 1, so getService should
        // return one row.
        for (String status : new String[]{"0", "1"}) {
            ServiceTypeList service = new ServiceTypeList();
            service.setStatus(status);
            service.setServiceTypeID(5);
            service.setServiceTypeName("DTH");
            db.insetServiceData(service);
        }
        List<OperatorList> active = db.getOperator();
        assertEquals(1, active.size());
        // OperatorCode, OperatorID and SeviceTypeID come back as the code, the operator id and the
        // service id.
        assertEquals("AT", active.get(0).getOeratorCode());
        assertEquals(7, active.get(0).getOperatorID());
        assertEquals(1, active.get(0).getServiceID());
        assertEquals(1, db.getService().size());
        assertEquals("DTH", db.getService().get(0).getServiceTypeName());
        // Both delete methods empty their tables, after which reads return empty lists, not null.
        db.DeleteTableOperator();
        db.DeleteTableService();
        assertTrue(db.getOperator().isEmpty() && db.getService().isEmpty());
    }

    @Test
    public void nonNumericIdsStopOperatorReadingAndBreakServiceReading() {
        FeedReaderDbHelper db = new FeedReaderDbHelper(RuntimeEnvironment.getApplication());
        // These raw rows bypass the insert method; the third column is the service id, which is
        // 'x' in the second row.
        db.getWritableDatabase().execSQL("insert into " + com.CalbeMex.sqlite_database.FeedReaderContract.FeedEntry_Operator.TABLE_NAME
                + " values (1, '0', '1', 'AT', '7', 'Airtel', 'd'), (2, '0', 'x', 'JI', '9', 'Jio', 'd')");
        // Only the first row comes back, and the read returns normally despite the row with a
        // non-numeric id.
        assertEquals(1, db.getOperator().size());
        // The service row also gets 'x' in its id column.
        db.getWritableDatabase().execSQL("insert into " + com.CalbeMex.sqlite_database.FeedReaderContract.FeedEntry_Service.TABLE_NAME
                + " values (1, '0', 'x', 'DTH')");
        try {
            db.getService();
            // Reaching this line would mean getService returned normally, which this test counts
            // as a failure.
            throw new AssertionError("getService read a non-numeric id");
        } catch (NumberFormatException expected) {
            // getService has no catch of its own
        }
    }

    /**
     * Talktime, validity and description are fixed and only the amount varies, so taps can be told
     * apart by amount.
     */
    private static TariffPlanList plan(String amount) {
        TariffPlanList plan = new TariffPlanList();
        plan.setRechargeAmount(amount);
        plan.setRechargeTalktime("180");
        plan.setRechargeValidity("28 days");
        plan.setRechargeLongDesc("Unlimited calls");
        return plan;
    }

    @Test
    public void planRowsHandTheTappedAmountToTheListener() {
        List<String> picked = new ArrayList<>();
        // Position 1 is the 299 plan; the listener is picked::add, so each tap appends the amount
        // string.
        RecyclerView.ViewHolder mobile = row(new TariffPlanAdapter(Arrays.asList(plan("199"), plan("299")), null, picked::add), 1);
        // Talktime and validity are shown with a leading space, but the description is not.
        assertEquals(" 180", shown(mobile, R.id.talktime_amount));
        assertEquals(" 28 days", shown(mobile, R.id.validity));
        assertEquals("Unlimited calls", shown(mobile, R.id.recharge_desc));
        mobile.itemView.findViewById(R.id.recharge_amount).performClick();
        // The DTH row shows the amount itself with a leading space, yet tapping it passes the bare
        // amount.
        RecyclerView.ViewHolder dth = row(new TariffPlanDthAdapter(Arrays.asList(plan("350")), null, picked::add), 0);
        assertEquals(" 350", shown(dth, R.id.recharge_amount));
        dth.itemView.findViewById(R.id.recharge_amount).performClick();
        // Tapping the mobile row at position 1 and then the DTH row gives 299 followed by 350.
        assertEquals(Arrays.asList("299", "350"), picked);
    }

    @Test
    public void surchargeRowsNumberAndFlagSlabsUnderTheHeader() {
        // Slab 0 is a header whose values are column labels; ids 4 and 5 are data slabs with
        // surcharges of 0 and 10.
        List<SurchargeData.Data> slabs = new Gson().fromJson("[{\"id\":\"0\",\"startval\":\"From\",\"endval\":\"To\",\"surcharge\":\"Charge\"},"
                + "{\"id\":\"4\",\"startval\":\"1\",\"endval\":\"1000\",\"surcharge\":\"0\"},{\"id\":\"5\",\"startval\":\"1001\",\"endval\":\"5000\",\"surcharge\":\"10\"}]",
                new TypeToken<List<SurchargeData.Data>>() { }.getType());
        SurchargeAdapter adapter = new SurchargeAdapter(slabs, parent.getContext());
        RecyclerView.ViewHolder header = row(adapter, 0);
        // Position 0 shows the fixed headings S.No and Flat along with the header slab's own From
        // label.
        assertEquals("S.No|Flat|From", shown(header, R.id.sno) + "|" + shown(header, R.id.flat) + "|" + shown(header, R.id.startVal));
        RecyclerView.ViewHolder free = row(adapter, 1);
        // S.No comes from the position, giving 1 rather than the id 4, and a surcharge of 0 shows
        // Flat as No.
        assertEquals("1|No|1000", shown(free, R.id.sno) + "|" + shown(free, R.id.flat) + "|" + shown(free, R.id.endVal));
        RecyclerView.ViewHolder charged = row(adapter, 2);
        // Position 2 is numbered 2, and a surcharge of 10 shows Flat as Yes.
        assertEquals("2|Yes|10", shown(charged, R.id.sno) + "|" + shown(charged, R.id.flat) + "|" + shown(charged, R.id.surchargeVal));
    }

    @Test
    public void transactionRowsShowFieldsAndNullIsProgress() {
        TransactionSummarryList entry = new TransactionSummarryList();
        entry.setTransID("T9");
        entry.setAmount("250");
        entry.setNarration("Recharge");
        entry.setDateTime("1/12/2026");
        entry.setBalance("4750");
        entry.setTransType("DR");
        // The null entry marks a loading row, and the adapter gives it a progress layout.
        TransSummaryAdapter adapter = new TransSummaryAdapter(Arrays.asList(entry, null), null);
        RecyclerView.ViewHolder shownRow = row(adapter, 0);
        // Each field is shown as given except the type, which is wrapped in parentheses, so DR
        // becomes (DR).
        assertEquals("T9 250 Recharge 1/12/2026 4750 (DR)", String.join(" ", shown(shownRow, R.id.trans_id), shown(shownRow, R.id.amount),
                shown(shownRow, R.id.narration), shown(shownRow, R.id.date_time), shown(shownRow, R.id.remain_balance), shown(shownRow, R.id.trans_type)));
        // Binding position 1, the null entry, yields an indeterminate progress bar.
        View progress = row(adapter, 1).itemView.findViewById(R.id.progressBar1);
        assertTrue(((ProgressBar) progress).isIndeterminate());
    }
}
