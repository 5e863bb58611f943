/*
 * Feeds the winners list from pull-to-refresh replies parsed as WinnerTO. A pull-down reply with a
 * non-empty userlist replaces the adapter items, calls loadMore and sets the prompt title;
 * otherwise the activity's resetList shows the empty state. A pull-up reply appends the next
 * userlist page and calls loadMore again, or ends paging with a hint once a page comes back
 * missing or empty.
 */
package com.cyroto.jubao.ui;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.WinnerItemTO;
import com.cyroto.jubao.data.to.WinnerTO;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.refresh.PullDataListener;
import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.widget.library.PullMode;

import org.json.JSONObject;

final class WinnersListDataListener implements PullDataListener {
    final WinnersListActivity activity;

    WinnersListDataListener(WinnersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void pullDownDataBackListener(JSONObject values, String[] formswitch) {
        JsonParser.getInstance();
        WinnerTO activityWinner = JsonParser.fromJson(values.toString(), WinnerTO.class);
        // A reply that parses to null or carries no data object resets the list straight away.
        if (activityWinner == null || activityWinner.data == null) {
            this.activity.resetList();
            return;
        }
        WinnerItemTO data = activityWinner.data;
        // A missing or empty userlist takes the empty state.
        if (data == null || data.userlist == null || data.userlist.size() <= 0) {
            this.activity.resetList();
            return;
        }
        this.activity.winnersAdapter.setItems(data.userlist);
        this.activity.loadMore();
        // The prompt is prize_win_list_prompt2 when winnersMode is true and prize_win_list_prompt
        // otherwise, and it is only set once winners are shown.
        String prompt = this.activity.getResources().getString(R.string.prize_win_list_prompt);
        if (this.activity.winnersMode) {
            prompt = this.activity.getResources().getString(R.string.prize_win_list_prompt2);
        }
        this.activity.fansTitle.setText(prompt);
    }

    @Override
    public final void pullUpDataBackListener(JSONObject response, String[] formswitch) {
        // A missing or empty userlist ends paging; other exceptions are swallowed and the list
        // stays as it was.
        try {
            JsonParser.getInstance();
            WinnerTO activityWinner = JsonParser.fromJson(response.toString(), WinnerTO.class);
            if (activityWinner == null || activityWinner.data == null) {
                // Setting pull-from-start only stops further pull-up loads, and the hint tells the
                // user that no more items came back.
                this.activity.refreshList.setMode(PullMode.PULL_FROM_START);
                MessageHelper.getInstance();
                MessageHelper.showLoadMoreHint(this.activity.context);
                return;
            }
            WinnerItemTO data = activityWinner.data;
            if (data == null || data.userlist == null || data.userlist.size() <= 0) {
                this.activity.refreshList.setMode(PullMode.PULL_FROM_START);
                MessageHelper.getInstance();
                MessageHelper.showLoadMoreHint(this.activity.context);
                return;
            }
            // As on pull-down, loadMore follows each page that adds winners.
            this.activity.winnersAdapter.appendItems(data.userlist);
            this.activity.loadMore();
        } catch (Exception e) {
        }
    }
}
