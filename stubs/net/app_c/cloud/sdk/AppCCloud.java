// Stand-in for the AppC Cloud SDK (leaderboard and ad service, not rebuilt): Gamers keeps the play count and
// each board's last score in memory; the leaderboard and the app-list page are plain dialogs.
package net.app_c.cloud.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Map;
import java.util.TreeMap;

public class AppCCloud {
    public enum API { GAMERS }

    private final Activity activity;
    public final _Gamers Gamers = new _Gamers();
    public final _Ad Ad = new _Ad();

    public AppCCloud(Activity activity) {
        this.activity = activity;
    }

    public AppCCloud on(API api) {
        return this;
    }

    public AppCCloud start() {
        return this;
    }

    public void finish() {
    }

    // The engine calls in off the UI thread, so the dialogs are shown on it.
    private void show(final String title, final String message) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(activity).setTitle(title).setMessage(message).show();
            }
        });
    }

    public class _Gamers {
        private final Map<Integer, LeaderBoard> leaderBoards = new TreeMap<Integer, LeaderBoard>();
        private int playCount;

        public void incPlayCount() {
            playCount++;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setLeaderBoard(int id, int score) {
            leaderBoards.put(id, new LeaderBoard(id, score));
        }

        public LeaderBoard getLeaderBoard(int id) {
            return leaderBoards.get(id);
        }

        public void callGamersActivity() {
            StringBuilder text = new StringBuilder();
            for (LeaderBoard leaderBoard : leaderBoards.values()) {
                text.append(leaderBoard.id).append(": ").append(leaderBoard.score).append('\n');
            }
            show("Gamers", text.toString());
        }

        public class LeaderBoard {
            public final int id;
            public final int score;

            LeaderBoard(int id, int score) {
                this.id = id;
                this.score = score;
            }
        }
    }

    public class _Ad {
        public void callWebActivity() {
            show("AppC", "App list");
        }
    }
}
