/*
 * Generates SQL INSERT statements for T_FOOD_MEMO, one per chosen day from 2021 through 2024, each
 * carrying the constructor's userId and a randomly picked exercise name; getMemos fills the list
 * and returns it.
 */
package app.memo;

import java.util.ArrayList;

public class AerobicMemoGenerator {
    private String[] exerciseNames = {"プール", "水泳", "ウォーキング"};
    private int userId;
    ArrayList memos;

    public AerobicMemoGenerator(int userId) {
        this.userId = userId;
        memos = new ArrayList();
    }

    private void fillMemos() {
        for(int year = 2021; year <= 2024; year++) {
            for(int month = 1; month <= 12; month++) {
                // Days 1, 4, …, 28 give 10 rows a month, 480 in all; stopping at 28 keeps every
                // February date valid.
                for(int day = 1; day <= 29; day += 3) {
                    int randomIndex = (int)(Math.random() * exerciseNames.length);

                    String memo = String.format("INSERT INTO T_FOOD_MEMO (TIMESTAMP,FOOD1,FOOD2,FOOD3,FOOD4,FOOD5,FOOD6,FOOD7,FOOD8,FOOD9) " +
                            "VALUES ('%04d-%02d-%02d 18:30:00','有酸素運動','%d','" +exerciseNames[randomIndex]+"','19:30','20:30','300','00:59','調子がいい','')",
                            year, month, day, userId);
                    memos.add(memo);
                }
            }
        }
    }

    private void populate() {
        fillMemos();
    }

    public ArrayList getMemos() {
        // Each call appends another full set to the same list.
        populate();
        return memos;
    }
}
