/*
 * Generates SQL INSERT statements for T_FOOD_MEMO covering 2021 through 2024, each row holding the
 * userId, a randomly picked name from exerciseNames and the fixed intensity; getMemos fills the
 * list and returns it.
 */
package app.memo;

import java.time.Year;
import java.util.ArrayList;

public class BodyweightMemoGenerator {
    private String[] exerciseNames = {"プランク", "フロントブリッジ", "プランクレッグレイズ", "クランチ", "スクワット",
            "ヒップリフト", "バックキック", "デクラインプッシュアップ", "リバースプッシュアップ", "ナロー・プッシュアップ",
            "クランチ", "チンニング", "バックブリッジ"};

    /**
     * Written into FOOD4 of every row, since the format arguments fill the date, then FOOD2 with
     * userId, then this value.
     */
    private int intensity = 30;
    private int userId;
    ArrayList memos;

    public BodyweightMemoGenerator(int userId) {
        this.userId = userId;
        memos = new ArrayList();
    }

    private void fillMemos() {
        for(int year = 2021; year <= 2024; year++) {
            for(int month = 1; month <= 12; month++) {
                // Odd days 1 to 29 give 15 rows per month, except February 29 in non-leap years.
                for(int day = 1; day <= 29; day += 2) {
                    // Only 2024 is a leap year in this range, so three February 29 rows are
                    // skipped, giving 48 × 15 − 3 = 717 rows.
                    if(month == 2 && day == 29 && !Year.isLeap(year)) {
                        continue;
                    }
                    // Math.random() stays below 1, so the index runs from 0 to length − 1.
                    int randomIndex = (int)(Math.random() * exerciseNames.length);

                    String memo = String.format("INSERT INTO T_FOOD_MEMO (TIMESTAMP,FOOD1,FOOD2,FOOD3,FOOD4,FOOD5,FOOD6,FOOD7,FOOD8,FOOD9) VALUES ('%04d-%02d-%02d 18:30:00','自重トレーニング','%d','" +exerciseNames[randomIndex]+"','%d','999','33','0','絶好調だ！','')", year, month, day, userId, this.intensity);
                    memos.add(memo);
                }
            }
        }
    }

    private void populate() {
        fillMemos();
    }

    public ArrayList getMemos() {
        populate();
        return memos;
    }
}
