/*
 * Generates SQL INSERT statements for T_FOOD_MEMO covering 2021 through 2024, each row with the
 * userId, a randomly picked name from exerciseNames and two random whole numbers; getMemos fills
 * the list and returns it.
 */
package app.memo;

import java.time.Year;
import java.util.ArrayList;

public class StrengthMemoGenerator {
    private String[] exerciseNames = {"ベンチプレス", "レッグプレス", "ラットプル"};
    private int userId;
    ArrayList memos;

    public StrengthMemoGenerator(int userId) {
        this.userId = userId;
        memos = new ArrayList();
    }

    private void fillMemos() {
        for(int year = 2021; year <= 2024; year++) {
            for(int month = 1; month <= 12; month++) {
                // Days 2, 5, …, 29 give 10 rows per month, 9 in February of a non-leap year.
                for(int day = 2; day <= 29; day += 3) {
                    // February 29 exists only in 2024 here, so 480 − 3 = 477 rows are produced per
                    // call.
                    if (month == 2 && day == 29 && !Year.isLeap(year)) {
                        continue;
                    }
                    int randomIndex = (int)(Math.random() * exerciseNames.length);

                    String memo = String.format("INSERT INTO T_FOOD_MEMO (TIMESTAMP,FOOD1,FOOD2,FOOD3,FOOD4,FOOD5,FOOD6,FOOD7,FOOD8,FOOD9) " +
                            "VALUES ('%04d-%02d-%02d 18:30:00','筋トレ','%d','" +exerciseNames[randomIndex]+"','%d','%d','3','2','良い','')",
                            year, month, day, userId, (int)(100 * Math.random()), (int)( 30 * Math.random()));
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
