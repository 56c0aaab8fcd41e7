/*
 * Lists eleven training menu kinds, each holding a fixed Japanese label that getLabel returns. The
 * label is set in the constructor and never changes.
 */
package app.data;

public enum TrainingMenu {

    TRAINING_MENU_PARTS("トレーニングメニュー 部位毎"),
    TRAINING_MENU_DAY_OF_WEEK("トレーニングメニュー 曜日毎"),
    MUSCLE_1DAY("筋トレ 1日毎"),
    MUSCLE_1MONTH("筋トレ 1ヶ月毎"),
    WEIGHT_1DAY("ウエイトトレーニング 1日毎"),
    WEIGHT_1MONTH("ウエイトトレーニング 1ヶ月毎"),
    BODY_WEIGHT_1DAY("自重トレーニング 1日毎"),
    BODY_WEIGHT_1MONTH("自重トレーニング 1ヶ月毎"),
    AEROBIC_1DAY("有酸素運動 1日毎"),
    AEROBIC_1MONTH("有酸素運動 1ヶ月毎"),
    AEROBIC_MUSCLE_DAY("有酸素運動と筋トレ 1日毎");


    private final String label;

    private TrainingMenu(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
