/*
 * Builds a two-level table of localized labels from Android string resources. One method returns a
 * flat array of 34 group labels. The other returns a jagged array of 34 rows of child labels,
 * where row i belongs to group i. Each method asks the given Context for its Resources, reads
 * every label with getString, packs the labels into a freshly built array literal, stores that
 * array in the matching instance field and returns the same reference. The two methods share no
 * data and may be called in either order. Their only tie is that both literals list the groups in
 * the same sequence, so index i means the same group in both results.
 */
package com.alteria.utils;

import android.content.Context;
import android.content.res.Resources;

import com.alteria.R;

/**
 * Has no constructor logic and no static state; an instance only keeps the last arrays built. Both
 * fields start null, and each stays null until its own builder method finishes once, so code that
 * reads groupes or children directly before then gets null, not an empty array. Separate instances
 * each keep their own pair of fields. Calling a builder again replaces its field with a newly
 * built array rather than refilling the old one, so arrays handed out earlier keep their contents.
 */
public class MydatumAddressUtil {

    /**
     * Holds the last result of groupesUtil: 34 entries once set, null before the first successful
     * call. It is package-private, so other classes in com.alteria.utils can read or replace it
     * directly. groupesUtil assigns it without ever reading it first, so a value stored here from
     * outside has no effect on what the method returns next time. If a getString call throws
     * partway through, the assignment is never reached and the field keeps its earlier value or
     * null.
     */
    String groupes[] = null;
    /**
     * Holds the last result of childrenUtil: 34 rows of unequal length, from 1 to 45 entries, with
     * row i paired with groupes[i]. Because the array is jagged, bounds must be checked against
     * children[i].length for each row, never against one shared width. For example, children[0][1]
     * throws ArrayIndexOutOfBoundsException because row 0 has a single entry, while
     * children[14][44] is valid because row 14 has 45. The field stays null or keeps its previous
     * value if the builder throws before its final assignment.
     */
    String children[][] = null;

    /**
     * Returns the group labels in index order, reading them through the given Context on every
     * call, so the text follows that Context's resource configuration, such as its locale, at call
     * time. Every id is a generated R.string constant, so an id that does not exist stops
     * compilation. At run time getString throws Resources.NotFoundException only if no value
     * resolves for the current configuration. A null Context throws NullPointerException on the
     * first statement. The array returned is the object just stored in groupes, so writes through
     * either reference are visible through both until the next call replaces the field.
     */
    public String[] groupesUtil(Context activity) {

        // One Resources object serves all 34 reads below, so every label resolves against the same
        // configuration. Nothing is cached between calls: a second call repeats all 34 lookups.
        Resources resources = activity.getResources();
        // Labels are fetched in blocks of five, but the fetch order does not decide where a label
        // ends up. Only the order of names in the array literal at the end fixes each index. Here
        // beijing, tianjin, hebei, shanghai and shanxi become indices 0 to 4, in fetch order. Rows
        // 0 to 4 of childrenUtil hold 1, 1, 33, 1 and 22 children.
        String beijing = resources.getString(R.string.beijing);
        String tianjin = resources.getString(R.string.tianjin);
        String hebei = resources.getString(R.string.hebei);
        String shanghai = resources.getString(R.string.shanghai);
        String shanxi = resources.getString(R.string.shanxi);

        // This second block takes indices 5 to 9 in the result: chongqing 5, liaoning 6, jilin 7,
        // heilongjiang 8 and jiangsu 9. Their child rows in childrenUtil hold 1, 31, 29, 31 and 36
        // labels. So groupes[9] is followed in the UI data by the 36-entry jiangsu row, not a row
        // of some other length.
        String chongqing = resources.getString(R.string.chongqing);
        String liaoning = resources.getString(R.string.liaoning);
        String jilin = resources.getString(R.string.jilin);
        String heilongjiang = resources.getString(R.string.heilongjiang);
        String jiangsu = resources.getString(R.string.jiangsu);

        // These become indices 10 to 14: zhejiang 10, anhui 11, fujian 12, jiangxi 13 and shandong
        // 14. shandong at 14 pairs with the longest child row, 45 entries. A caller sizing one
        // buffer to fit any group's children therefore needs at least 45 slots.
        String zhejiang = resources.getString(R.string.zhejiang);
        String anhui = resources.getString(R.string.anhui);
        String fujian = resources.getString(R.string.fujian);
        String jiangxi = resources.getString(R.string.jiangxi);
        String shandong = resources.getString(R.string.shandong);

        // These take indices 15 to 19: henan 15, hubei 16, hunan 17, guangdong 18 and guangxi 19.
        // Their rows hold 38, 36, 30, 42 and 21 children, so guangdong at 18 has the
        // second-longest row.
        String henan = resources.getString(R.string.henan);
        String hubei = resources.getString(R.string.hubei);
        String hunan = resources.getString(R.string.hunan);
        String guangdong = resources.getString(R.string.guangdong);
        String guangxi = resources.getString(R.string.guangxi);

        // hainan keeps index 20, but the rest of this block does not follow its fetch position.
        // taiwan, fetched later, is placed at 21 in the literal. That pushes sichuan to 22,
        // guizhou to 23, yunnan to 24 and xizang to 25. childrenUtil lays out its rows the same
        // way, so the pairing holds.
        String hainan = resources.getString(R.string.hainan);
        String sichuan = resources.getString(R.string.sichuan);
        String guizhou = resources.getString(R.string.guizhou);
        String yunnan = resources.getString(R.string.yunnan);
        String xizang = resources.getString(R.string.xizang);

        // shanxi_01 reads a resource separate from shanxi above, and it becomes its own group at
        // index 26, distinct from index 4. Its children come from the shanxi_01_item_* ids read in
        // childrenUtil. gansu, qinghai, ningxia and xianggang then take indices 27 to 30, with
        // rows of 16, 5, 7 and 1 labels.
        String shanxi_01 = resources.getString(R.string.shanxi_01);
        String gansu = resources.getString(R.string.gansu);
        String qinghai = resources.getString(R.string.qinghai);
        String ningxia = resources.getString(R.string.ningxia);
        String xianggang = resources.getString(R.string.xianggang);

        // aomen becomes index 31, xinjiang 32 and neimeng 33, the last valid index. taiwan is
        // fetched here too, but the literal below places it at 21. It is the only label whose
        // final index differs from its position in the fetch sequence.
        String aomen = resources.getString(R.string.aomen);
        String taiwan = resources.getString(R.string.taiwan);
        String xinjiang = resources.getString(R.string.xinjiang);
        String neimeng = resources.getString(R.string.neimeng);

        // This literal alone fixes the length, 34, and the index of each label. Any insertion,
        // removal or reordering here must be made identically to the row order in childrenUtil, or
        // groupes[i] will sit beside another group's children without any error being raised.
        // Worked check: groupes[21] is the taiwan label, and children[21] is the 8-entry row built
        // from taiwan_item_01 to taiwan_item_08. Likewise groupes[26] is shanxi_01 and
        // children[26] is its 13-entry row.
        groupes = new String[]{beijing, tianjin, hebei, shanghai, shanxi,
                chongqing, liaoning, jilin, heilongjiang, jiangsu,
                zhejiang, anhui, fujian, jiangxi, shandong,
                henan, hubei, hunan, guangdong, guangxi,
                hainan, taiwan, sichuan, guizhou, yunnan,
                xizang, shanxi_01, gansu, qinghai, ningxia,
                xianggang, aomen, xinjiang, neimeng};
        // Returns the field itself, not a copy. Every call builds a new array, so an array
        // returned by an earlier call is not changed by later calls.
        return groupes;
    }

    /**
     * Returns 34 rows of child labels, row i holding the children of groupes[i] as built by
     * groupesUtil. Within a row, resource suffix NN lands at column NN - 1, so hebei_item_33 is
     * children[2][32]. Row lengths range from 1 to 45 and add up to 668 labels. All 668 are
     * fetched on every call, even if a caller needs one row. A null Context and an unresolvable id
     * fail as in groupesUtil, before the children field is touched. Unlike groupesUtil, the fetch
     * order here matches the row order exactly.
     */
    public String[][] childrenUtil(Context activity) {

        // One Resources object serves all 668 reads, so every child label shares one
        // configuration. The group labels match that configuration only if groupesUtil was given a
        // Context with the same settings.
        Resources resources = activity.getResources();
        // Row 0 holds this single label, so children[0].length is 1 and 0 is its only valid
        // column. Rows 0, 1, 3, 5, 30 and 31 are the six single-entry rows.
        String beijing_01 = resources.getString(R.string.beijing_item_01);

        // Row 1, also one label. One getString call precedes it in this method, and two follow
        // once it is read.
        String tianjin_01 = resources.getString(R.string.tianjin_item_01);

        // Row 2 has 33 labels, hebei_item_01 to hebei_item_33, at columns 0 to 32; two reads
        // precede this block. Each local here appears exactly once in the literal below. Deleting
        // a getString line without deleting its name there stops compilation, rather than shifting
        // later columns silently. Adding a label means adding both the read and the name in the
        // literal.
        String hebei_01 = resources.getString(R.string.hebei_item_01);
        String hebei_02 = resources.getString(R.string.hebei_item_02);
        String hebei_03 = resources.getString(R.string.hebei_item_03);
        String hebei_04 = resources.getString(R.string.hebei_item_04);
        String hebei_05 = resources.getString(R.string.hebei_item_05);
        String hebei_06 = resources.getString(R.string.hebei_item_06);
        String hebei_07 = resources.getString(R.string.hebei_item_07);
        String hebei_08 = resources.getString(R.string.hebei_item_08);
        String hebei_09 = resources.getString(R.string.hebei_item_09);
        String hebei_10 = resources.getString(R.string.hebei_item_10);
        String hebei_11 = resources.getString(R.string.hebei_item_11);
        String hebei_12 = resources.getString(R.string.hebei_item_12);
        String hebei_13 = resources.getString(R.string.hebei_item_13);
        String hebei_14 = resources.getString(R.string.hebei_item_14);
        String hebei_15 = resources.getString(R.string.hebei_item_15);
        String hebei_16 = resources.getString(R.string.hebei_item_16);
        String hebei_17 = resources.getString(R.string.hebei_item_17);
        String hebei_18 = resources.getString(R.string.hebei_item_18);
        String hebei_19 = resources.getString(R.string.hebei_item_19);
        String hebei_20 = resources.getString(R.string.hebei_item_20);
        String hebei_21 = resources.getString(R.string.hebei_item_21);
        String hebei_22 = resources.getString(R.string.hebei_item_22);
        String hebei_23 = resources.getString(R.string.hebei_item_23);
        String hebei_24 = resources.getString(R.string.hebei_item_24);
        String hebei_25 = resources.getString(R.string.hebei_item_25);
        String hebei_26 = resources.getString(R.string.hebei_item_26);
        String hebei_27 = resources.getString(R.string.hebei_item_27);
        String hebei_28 = resources.getString(R.string.hebei_item_28);
        String hebei_29 = resources.getString(R.string.hebei_item_29);
        String hebei_30 = resources.getString(R.string.hebei_item_30);
        String hebei_31 = resources.getString(R.string.hebei_item_31);
        String hebei_32 = resources.getString(R.string.hebei_item_32);
        // Column 32, the last in row 2. After this read, 35 child labels have been fetched.
        String hebei_33 = resources.getString(R.string.hebei_item_33);

        // Row 3, one label, at fetch position 35 of the 668 reads.
        String shanghai_01 = resources.getString(R.string.shanghai_item_01);

        // Row 4 has 22 labels, with 36 reads before it. These locals reuse the name shanxi_01,
        // which groupesUtil uses for a group label, but both are method-local variables in
        // different methods. Here shanxi_01 holds shanxi_item_01, the first child of row 4 and not
        // a group label. The children of group 26 are read further down under the shanxi_san_
        // names.
        String shanxi_01 = resources.getString(R.string.shanxi_item_01);
        String shanxi_02 = resources.getString(R.string.shanxi_item_02);
        String shanxi_03 = resources.getString(R.string.shanxi_item_03);
        String shanxi_04 = resources.getString(R.string.shanxi_item_04);
        String shanxi_05 = resources.getString(R.string.shanxi_item_05);
        String shanxi_06 = resources.getString(R.string.shanxi_item_06);
        String shanxi_07 = resources.getString(R.string.shanxi_item_07);
        String shanxi_08 = resources.getString(R.string.shanxi_item_08);
        String shanxi_09 = resources.getString(R.string.shanxi_item_09);
        String shanxi_10 = resources.getString(R.string.shanxi_item_10);
        String shanxi_11 = resources.getString(R.string.shanxi_item_11);
        String shanxi_12 = resources.getString(R.string.shanxi_item_12);
        String shanxi_13 = resources.getString(R.string.shanxi_item_13);
        String shanxi_14 = resources.getString(R.string.shanxi_item_14);
        String shanxi_15 = resources.getString(R.string.shanxi_item_15);
        String shanxi_16 = resources.getString(R.string.shanxi_item_16);
        String shanxi_17 = resources.getString(R.string.shanxi_item_17);
        String shanxi_18 = resources.getString(R.string.shanxi_item_18);
        String shanxi_19 = resources.getString(R.string.shanxi_item_19);
        String shanxi_20 = resources.getString(R.string.shanxi_item_20);
        String shanxi_21 = resources.getString(R.string.shanxi_item_21);
        // shanxi_item_22 lands at children[4][21], the last column of row 4. After it, 58 reads
        // are done.
        String shanxi_22 = resources.getString(R.string.shanxi_item_22);

        // Row 5, the fourth single-label row, paired with groupes[5].
        String chongqing_01 = resources.getString(R.string.chongqing_item_01);

        // Row 6 has 31 labels, with 59 reads before it. liaoning_item_31 lands at children[6][30],
        // and groupes[6] is this row's group label.
        String liaoning_01 = resources.getString(R.string.liaoning_item_01);
        String liaoning_02 = resources.getString(R.string.liaoning_item_02);
        String liaoning_03 = resources.getString(R.string.liaoning_item_03);
        String liaoning_04 = resources.getString(R.string.liaoning_item_04);
        String liaoning_05 = resources.getString(R.string.liaoning_item_05);
        String liaoning_06 = resources.getString(R.string.liaoning_item_06);
        String liaoning_07 = resources.getString(R.string.liaoning_item_07);
        String liaoning_08 = resources.getString(R.string.liaoning_item_08);
        String liaoning_09 = resources.getString(R.string.liaoning_item_09);
        String liaoning_10 = resources.getString(R.string.liaoning_item_10);
        String liaoning_11 = resources.getString(R.string.liaoning_item_11);
        String liaoning_12 = resources.getString(R.string.liaoning_item_12);
        String liaoning_13 = resources.getString(R.string.liaoning_item_13);
        String liaoning_14 = resources.getString(R.string.liaoning_item_14);
        String liaoning_15 = resources.getString(R.string.liaoning_item_15);
        String liaoning_16 = resources.getString(R.string.liaoning_item_16);
        String liaoning_17 = resources.getString(R.string.liaoning_item_17);
        String liaoning_18 = resources.getString(R.string.liaoning_item_18);
        String liaoning_19 = resources.getString(R.string.liaoning_item_19);
        String liaoning_20 = resources.getString(R.string.liaoning_item_20);
        String liaoning_21 = resources.getString(R.string.liaoning_item_21);
        String liaoning_22 = resources.getString(R.string.liaoning_item_22);
        String liaoning_23 = resources.getString(R.string.liaoning_item_23);
        String liaoning_24 = resources.getString(R.string.liaoning_item_24);
        String liaoning_25 = resources.getString(R.string.liaoning_item_25);
        String liaoning_26 = resources.getString(R.string.liaoning_item_26);
        String liaoning_27 = resources.getString(R.string.liaoning_item_27);
        String liaoning_28 = resources.getString(R.string.liaoning_item_28);
        String liaoning_29 = resources.getString(R.string.liaoning_item_29);
        String liaoning_30 = resources.getString(R.string.liaoning_item_30);
        // Last read of row 6; the running total is now 90.
        String liaoning_31 = resources.getString(R.string.liaoning_item_31);

        // Row 7 has 29 labels, so the valid columns are 0 to 28 and jilin_item_29 is
        // children[7][28]. 90 reads come before this block.
        String jilin_01 = resources.getString(R.string.jilin_item_01);
        String jilin_02 = resources.getString(R.string.jilin_item_02);
        String jilin_03 = resources.getString(R.string.jilin_item_03);
        String jilin_04 = resources.getString(R.string.jilin_item_04);
        String jilin_05 = resources.getString(R.string.jilin_item_05);
        String jilin_06 = resources.getString(R.string.jilin_item_06);
        String jilin_07 = resources.getString(R.string.jilin_item_07);
        String jilin_08 = resources.getString(R.string.jilin_item_08);
        String jilin_09 = resources.getString(R.string.jilin_item_09);
        String jilin_10 = resources.getString(R.string.jilin_item_10);
        String jilin_11 = resources.getString(R.string.jilin_item_11);
        String jilin_12 = resources.getString(R.string.jilin_item_12);
        String jilin_13 = resources.getString(R.string.jilin_item_13);
        String jilin_14 = resources.getString(R.string.jilin_item_14);
        String jilin_15 = resources.getString(R.string.jilin_item_15);
        String jilin_16 = resources.getString(R.string.jilin_item_16);
        String jilin_17 = resources.getString(R.string.jilin_item_17);
        String jilin_18 = resources.getString(R.string.jilin_item_18);
        String jilin_19 = resources.getString(R.string.jilin_item_19);
        String jilin_20 = resources.getString(R.string.jilin_item_20);
        String jilin_21 = resources.getString(R.string.jilin_item_21);
        String jilin_22 = resources.getString(R.string.jilin_item_22);
        String jilin_23 = resources.getString(R.string.jilin_item_23);
        String jilin_24 = resources.getString(R.string.jilin_item_24);
        String jilin_25 = resources.getString(R.string.jilin_item_25);
        String jilin_26 = resources.getString(R.string.jilin_item_26);
        String jilin_27 = resources.getString(R.string.jilin_item_27);
        String jilin_28 = resources.getString(R.string.jilin_item_28);
        // With this read, 119 child labels are fetched.
        String jilin_29 = resources.getString(R.string.jilin_item_29);

        // Row 8 has 31 labels, the same length as row 6. 119 reads precede it, and its last label,
        // heilongjiang_item_31, is children[8][30].
        String heilongjiang_01 = resources.getString(R.string.heilongjiang_item_01);
        String heilongjiang_02 = resources.getString(R.string.heilongjiang_item_02);
        String heilongjiang_03 = resources.getString(R.string.heilongjiang_item_03);
        String heilongjiang_04 = resources.getString(R.string.heilongjiang_item_04);
        String heilongjiang_05 = resources.getString(R.string.heilongjiang_item_05);
        String heilongjiang_06 = resources.getString(R.string.heilongjiang_item_06);
        String heilongjiang_07 = resources.getString(R.string.heilongjiang_item_07);
        String heilongjiang_08 = resources.getString(R.string.heilongjiang_item_08);
        String heilongjiang_09 = resources.getString(R.string.heilongjiang_item_09);
        String heilongjiang_10 = resources.getString(R.string.heilongjiang_item_10);
        String heilongjiang_11 = resources.getString(R.string.heilongjiang_item_11);
        String heilongjiang_12 = resources.getString(R.string.heilongjiang_item_12);
        String heilongjiang_13 = resources.getString(R.string.heilongjiang_item_13);
        String heilongjiang_14 = resources.getString(R.string.heilongjiang_item_14);
        String heilongjiang_15 = resources.getString(R.string.heilongjiang_item_15);
        String heilongjiang_16 = resources.getString(R.string.heilongjiang_item_16);
        String heilongjiang_17 = resources.getString(R.string.heilongjiang_item_17);
        String heilongjiang_18 = resources.getString(R.string.heilongjiang_item_18);
        String heilongjiang_19 = resources.getString(R.string.heilongjiang_item_19);
        String heilongjiang_20 = resources.getString(R.string.heilongjiang_item_20);
        String heilongjiang_21 = resources.getString(R.string.heilongjiang_item_21);
        String heilongjiang_22 = resources.getString(R.string.heilongjiang_item_22);
        String heilongjiang_23 = resources.getString(R.string.heilongjiang_item_23);
        String heilongjiang_24 = resources.getString(R.string.heilongjiang_item_24);
        String heilongjiang_25 = resources.getString(R.string.heilongjiang_item_25);
        String heilongjiang_26 = resources.getString(R.string.heilongjiang_item_26);
        String heilongjiang_27 = resources.getString(R.string.heilongjiang_item_27);
        String heilongjiang_28 = resources.getString(R.string.heilongjiang_item_28);
        String heilongjiang_29 = resources.getString(R.string.heilongjiang_item_29);
        String heilongjiang_30 = resources.getString(R.string.heilongjiang_item_30);
        String heilongjiang_31 = resources.getString(R.string.heilongjiang_item_31);

        // Row 9 has 36 labels, with 150 reads before it. It ties row 16 at 36. Only rows 14 (45),
        // 18 (42) and 15 (38) are longer. jiangsu_item_36 lands at children[9][35].
        String jiangsu_01 = resources.getString(R.string.jiangsu_item_01);
        String jiangsu_02 = resources.getString(R.string.jiangsu_item_02);
        String jiangsu_03 = resources.getString(R.string.jiangsu_item_03);
        String jiangsu_04 = resources.getString(R.string.jiangsu_item_04);
        String jiangsu_05 = resources.getString(R.string.jiangsu_item_05);
        String jiangsu_06 = resources.getString(R.string.jiangsu_item_06);
        String jiangsu_07 = resources.getString(R.string.jiangsu_item_07);
        String jiangsu_08 = resources.getString(R.string.jiangsu_item_08);
        String jiangsu_09 = resources.getString(R.string.jiangsu_item_09);
        String jiangsu_10 = resources.getString(R.string.jiangsu_item_10);
        String jiangsu_11 = resources.getString(R.string.jiangsu_item_11);
        String jiangsu_12 = resources.getString(R.string.jiangsu_item_12);
        String jiangsu_13 = resources.getString(R.string.jiangsu_item_13);
        String jiangsu_14 = resources.getString(R.string.jiangsu_item_14);
        String jiangsu_15 = resources.getString(R.string.jiangsu_item_15);
        String jiangsu_16 = resources.getString(R.string.jiangsu_item_16);
        String jiangsu_17 = resources.getString(R.string.jiangsu_item_17);
        String jiangsu_18 = resources.getString(R.string.jiangsu_item_18);
        String jiangsu_19 = resources.getString(R.string.jiangsu_item_19);
        String jiangsu_20 = resources.getString(R.string.jiangsu_item_20);
        String jiangsu_21 = resources.getString(R.string.jiangsu_item_21);
        String jiangsu_22 = resources.getString(R.string.jiangsu_item_22);
        String jiangsu_23 = resources.getString(R.string.jiangsu_item_23);
        String jiangsu_24 = resources.getString(R.string.jiangsu_item_24);
        String jiangsu_25 = resources.getString(R.string.jiangsu_item_25);
        String jiangsu_26 = resources.getString(R.string.jiangsu_item_26);
        String jiangsu_27 = resources.getString(R.string.jiangsu_item_27);
        String jiangsu_28 = resources.getString(R.string.jiangsu_item_28);
        String jiangsu_29 = resources.getString(R.string.jiangsu_item_29);
        String jiangsu_30 = resources.getString(R.string.jiangsu_item_30);
        String jiangsu_31 = resources.getString(R.string.jiangsu_item_31);
        String jiangsu_32 = resources.getString(R.string.jiangsu_item_32);
        String jiangsu_33 = resources.getString(R.string.jiangsu_item_33);
        String jiangsu_34 = resources.getString(R.string.jiangsu_item_34);
        String jiangsu_35 = resources.getString(R.string.jiangsu_item_35);
        String jiangsu_36 = resources.getString(R.string.jiangsu_item_36);

        // Row 10 has 32 labels, the same length as row 22. 186 reads come first, and
        // zhejiang_item_32 is children[10][31].
        String zhejiang_01 = resources.getString(R.string.zhejiang_item_01);
        String zhejiang_02 = resources.getString(R.string.zhejiang_item_02);
        String zhejiang_03 = resources.getString(R.string.zhejiang_item_03);
        String zhejiang_04 = resources.getString(R.string.zhejiang_item_04);
        String zhejiang_05 = resources.getString(R.string.zhejiang_item_05);
        String zhejiang_06 = resources.getString(R.string.zhejiang_item_06);
        String zhejiang_07 = resources.getString(R.string.zhejiang_item_07);
        String zhejiang_08 = resources.getString(R.string.zhejiang_item_08);
        String zhejiang_09 = resources.getString(R.string.zhejiang_item_09);
        String zhejiang_10 = resources.getString(R.string.zhejiang_item_10);
        String zhejiang_11 = resources.getString(R.string.zhejiang_item_11);
        String zhejiang_12 = resources.getString(R.string.zhejiang_item_12);
        String zhejiang_13 = resources.getString(R.string.zhejiang_item_13);
        String zhejiang_14 = resources.getString(R.string.zhejiang_item_14);
        String zhejiang_15 = resources.getString(R.string.zhejiang_item_15);
        String zhejiang_16 = resources.getString(R.string.zhejiang_item_16);
        String zhejiang_17 = resources.getString(R.string.zhejiang_item_17);
        String zhejiang_18 = resources.getString(R.string.zhejiang_item_18);
        String zhejiang_19 = resources.getString(R.string.zhejiang_item_19);
        String zhejiang_20 = resources.getString(R.string.zhejiang_item_20);
        String zhejiang_21 = resources.getString(R.string.zhejiang_item_21);
        String zhejiang_22 = resources.getString(R.string.zhejiang_item_22);
        String zhejiang_23 = resources.getString(R.string.zhejiang_item_23);
        String zhejiang_24 = resources.getString(R.string.zhejiang_item_24);
        String zhejiang_25 = resources.getString(R.string.zhejiang_item_25);
        String zhejiang_26 = resources.getString(R.string.zhejiang_item_26);
        String zhejiang_27 = resources.getString(R.string.zhejiang_item_27);
        String zhejiang_28 = resources.getString(R.string.zhejiang_item_28);
        String zhejiang_29 = resources.getString(R.string.zhejiang_item_29);
        String zhejiang_30 = resources.getString(R.string.zhejiang_item_30);
        String zhejiang_31 = resources.getString(R.string.zhejiang_item_31);
        String zhejiang_32 = resources.getString(R.string.zhejiang_item_32);

        // Row 11 has 22 labels, the same length as row 4. 218 reads precede it, and anhui_item_22
        // is children[11][21].
        String anhui_01 = resources.getString(R.string.anhui_item_01);
        String anhui_02 = resources.getString(R.string.anhui_item_02);
        String anhui_03 = resources.getString(R.string.anhui_item_03);
        String anhui_04 = resources.getString(R.string.anhui_item_04);
        String anhui_05 = resources.getString(R.string.anhui_item_05);
        String anhui_06 = resources.getString(R.string.anhui_item_06);
        String anhui_07 = resources.getString(R.string.anhui_item_07);
        String anhui_08 = resources.getString(R.string.anhui_item_08);
        String anhui_09 = resources.getString(R.string.anhui_item_09);
        String anhui_10 = resources.getString(R.string.anhui_item_10);
        String anhui_11 = resources.getString(R.string.anhui_item_11);
        String anhui_12 = resources.getString(R.string.anhui_item_12);
        String anhui_13 = resources.getString(R.string.anhui_item_13);
        String anhui_14 = resources.getString(R.string.anhui_item_14);
        String anhui_15 = resources.getString(R.string.anhui_item_15);
        String anhui_16 = resources.getString(R.string.anhui_item_16);
        String anhui_17 = resources.getString(R.string.anhui_item_17);
        String anhui_18 = resources.getString(R.string.anhui_item_18);
        String anhui_19 = resources.getString(R.string.anhui_item_19);
        String anhui_20 = resources.getString(R.string.anhui_item_20);
        String anhui_21 = resources.getString(R.string.anhui_item_21);
        String anhui_22 = resources.getString(R.string.anhui_item_22);

        // Row 12 has 23 labels, with 240 reads before it. fujian_item_23 is children[12][22].
        String fujian_01 = resources.getString(R.string.fujian_item_01);
        String fujian_02 = resources.getString(R.string.fujian_item_02);
        String fujian_03 = resources.getString(R.string.fujian_item_03);
        String fujian_04 = resources.getString(R.string.fujian_item_04);
        String fujian_05 = resources.getString(R.string.fujian_item_05);
        String fujian_06 = resources.getString(R.string.fujian_item_06);
        String fujian_07 = resources.getString(R.string.fujian_item_07);
        String fujian_08 = resources.getString(R.string.fujian_item_08);
        String fujian_09 = resources.getString(R.string.fujian_item_09);
        String fujian_10 = resources.getString(R.string.fujian_item_10);
        String fujian_11 = resources.getString(R.string.fujian_item_11);
        String fujian_12 = resources.getString(R.string.fujian_item_12);
        String fujian_13 = resources.getString(R.string.fujian_item_13);
        String fujian_14 = resources.getString(R.string.fujian_item_14);
        String fujian_15 = resources.getString(R.string.fujian_item_15);
        String fujian_16 = resources.getString(R.string.fujian_item_16);
        String fujian_17 = resources.getString(R.string.fujian_item_17);
        String fujian_18 = resources.getString(R.string.fujian_item_18);
        String fujian_19 = resources.getString(R.string.fujian_item_19);
        String fujian_20 = resources.getString(R.string.fujian_item_20);
        String fujian_21 = resources.getString(R.string.fujian_item_21);
        String fujian_22 = resources.getString(R.string.fujian_item_22);
        String fujian_23 = resources.getString(R.string.fujian_item_23);

        // Row 13 has 21 labels, the same length as row 19. 263 reads come first, and
        // jiangxi_item_21 is children[13][20].
        String jiangxi_01 = resources.getString(R.string.jiangxi_item_01);
        String jiangxi_02 = resources.getString(R.string.jiangxi_item_02);
        String jiangxi_03 = resources.getString(R.string.jiangxi_item_03);
        String jiangxi_04 = resources.getString(R.string.jiangxi_item_04);
        String jiangxi_05 = resources.getString(R.string.jiangxi_item_05);
        String jiangxi_06 = resources.getString(R.string.jiangxi_item_06);
        String jiangxi_07 = resources.getString(R.string.jiangxi_item_07);
        String jiangxi_08 = resources.getString(R.string.jiangxi_item_08);
        String jiangxi_09 = resources.getString(R.string.jiangxi_item_09);
        String jiangxi_10 = resources.getString(R.string.jiangxi_item_10);
        String jiangxi_11 = resources.getString(R.string.jiangxi_item_11);
        String jiangxi_12 = resources.getString(R.string.jiangxi_item_12);
        String jiangxi_13 = resources.getString(R.string.jiangxi_item_13);
        String jiangxi_14 = resources.getString(R.string.jiangxi_item_14);
        String jiangxi_15 = resources.getString(R.string.jiangxi_item_15);
        String jiangxi_16 = resources.getString(R.string.jiangxi_item_16);
        String jiangxi_17 = resources.getString(R.string.jiangxi_item_17);
        String jiangxi_18 = resources.getString(R.string.jiangxi_item_18);
        String jiangxi_19 = resources.getString(R.string.jiangxi_item_19);
        String jiangxi_20 = resources.getString(R.string.jiangxi_item_20);
        String jiangxi_21 = resources.getString(R.string.jiangxi_item_21);

        // Row 14 is the longest, at 45 labels, so its columns run 0 to 44 and shandong_item_45 is
        // children[14][44]. It starts after 284 reads. Any code that assumes a maximum row width
        // must allow for this row.
        String shandong_01 = resources.getString(R.string.shandong_item_01);
        String shandong_02 = resources.getString(R.string.shandong_item_02);
        String shandong_03 = resources.getString(R.string.shandong_item_03);
        String shandong_04 = resources.getString(R.string.shandong_item_04);
        String shandong_05 = resources.getString(R.string.shandong_item_05);
        String shandong_06 = resources.getString(R.string.shandong_item_06);
        String shandong_07 = resources.getString(R.string.shandong_item_07);
        String shandong_08 = resources.getString(R.string.shandong_item_08);
        String shandong_09 = resources.getString(R.string.shandong_item_09);
        String shandong_10 = resources.getString(R.string.shandong_item_10);
        String shandong_11 = resources.getString(R.string.shandong_item_11);
        String shandong_12 = resources.getString(R.string.shandong_item_12);
        String shandong_13 = resources.getString(R.string.shandong_item_13);
        String shandong_14 = resources.getString(R.string.shandong_item_14);
        String shandong_15 = resources.getString(R.string.shandong_item_15);
        String shandong_16 = resources.getString(R.string.shandong_item_16);
        String shandong_17 = resources.getString(R.string.shandong_item_17);
        String shandong_18 = resources.getString(R.string.shandong_item_18);
        String shandong_19 = resources.getString(R.string.shandong_item_19);
        String shandong_20 = resources.getString(R.string.shandong_item_20);
        String shandong_21 = resources.getString(R.string.shandong_item_21);
        String shandong_22 = resources.getString(R.string.shandong_item_22);
        String shandong_23 = resources.getString(R.string.shandong_item_23);
        String shandong_24 = resources.getString(R.string.shandong_item_24);
        String shandong_25 = resources.getString(R.string.shandong_item_25);
        String shandong_26 = resources.getString(R.string.shandong_item_26);
        String shandong_27 = resources.getString(R.string.shandong_item_27);
        String shandong_28 = resources.getString(R.string.shandong_item_28);
        String shandong_29 = resources.getString(R.string.shandong_item_29);
        String shandong_30 = resources.getString(R.string.shandong_item_30);
        String shandong_31 = resources.getString(R.string.shandong_item_31);
        String shandong_32 = resources.getString(R.string.shandong_item_32);
        String shandong_33 = resources.getString(R.string.shandong_item_33);
        String shandong_34 = resources.getString(R.string.shandong_item_34);
        String shandong_35 = resources.getString(R.string.shandong_item_35);
        String shandong_36 = resources.getString(R.string.shandong_item_36);
        String shandong_37 = resources.getString(R.string.shandong_item_37);
        String shandong_38 = resources.getString(R.string.shandong_item_38);
        String shandong_39 = resources.getString(R.string.shandong_item_39);
        String shandong_40 = resources.getString(R.string.shandong_item_40);
        String shandong_41 = resources.getString(R.string.shandong_item_41);
        String shandong_42 = resources.getString(R.string.shandong_item_42);
        String shandong_43 = resources.getString(R.string.shandong_item_43);
        String shandong_44 = resources.getString(R.string.shandong_item_44);
        // Last of the 45 labels in row 14. The running total is now 329.
        String shandong_45 = resources.getString(R.string.shandong_item_45);

        // Row 15 has 38 labels, the third-longest row, with 329 reads before it. henan_item_38
        // lands at children[15][37].
        String henan_01 = resources.getString(R.string.henan_item_01);
        String henan_02 = resources.getString(R.string.henan_item_02);
        String henan_03 = resources.getString(R.string.henan_item_03);
        String henan_04 = resources.getString(R.string.henan_item_04);
        String henan_05 = resources.getString(R.string.henan_item_05);
        String henan_06 = resources.getString(R.string.henan_item_06);
        String henan_07 = resources.getString(R.string.henan_item_07);
        String henan_08 = resources.getString(R.string.henan_item_08);
        String henan_09 = resources.getString(R.string.henan_item_09);
        String henan_10 = resources.getString(R.string.henan_item_10);
        String henan_11 = resources.getString(R.string.henan_item_11);
        String henan_12 = resources.getString(R.string.henan_item_12);
        String henan_13 = resources.getString(R.string.henan_item_13);
        String henan_14 = resources.getString(R.string.henan_item_14);
        String henan_15 = resources.getString(R.string.henan_item_15);
        String henan_16 = resources.getString(R.string.henan_item_16);
        String henan_17 = resources.getString(R.string.henan_item_17);
        String henan_18 = resources.getString(R.string.henan_item_18);
        String henan_19 = resources.getString(R.string.henan_item_19);
        String henan_20 = resources.getString(R.string.henan_item_20);
        String henan_21 = resources.getString(R.string.henan_item_21);
        String henan_22 = resources.getString(R.string.henan_item_22);
        String henan_23 = resources.getString(R.string.henan_item_23);
        String henan_24 = resources.getString(R.string.henan_item_24);
        String henan_25 = resources.getString(R.string.henan_item_25);
        String henan_26 = resources.getString(R.string.henan_item_26);
        String henan_27 = resources.getString(R.string.henan_item_27);
        String henan_28 = resources.getString(R.string.henan_item_28);
        String henan_29 = resources.getString(R.string.henan_item_29);
        String henan_30 = resources.getString(R.string.henan_item_30);
        String henan_31 = resources.getString(R.string.henan_item_31);
        String henan_32 = resources.getString(R.string.henan_item_32);
        String henan_33 = resources.getString(R.string.henan_item_33);
        String henan_34 = resources.getString(R.string.henan_item_34);
        String henan_35 = resources.getString(R.string.henan_item_35);
        String henan_36 = resources.getString(R.string.henan_item_36);
        String henan_37 = resources.getString(R.string.henan_item_37);
        String henan_38 = resources.getString(R.string.henan_item_38);

        // Row 16 has 36 labels, tied with row 9, and starts after 367 reads. hubei_item_36 is
        // children[16][35].
        String hubei_01 = resources.getString(R.string.hubei_item_01);
        String hubei_02 = resources.getString(R.string.hubei_item_02);
        String hubei_03 = resources.getString(R.string.hubei_item_03);
        String hubei_04 = resources.getString(R.string.hubei_item_04);
        String hubei_05 = resources.getString(R.string.hubei_item_05);
        String hubei_06 = resources.getString(R.string.hubei_item_06);
        String hubei_07 = resources.getString(R.string.hubei_item_07);
        String hubei_08 = resources.getString(R.string.hubei_item_08);
        String hubei_09 = resources.getString(R.string.hubei_item_09);
        String hubei_10 = resources.getString(R.string.hubei_item_10);
        String hubei_11 = resources.getString(R.string.hubei_item_11);
        String hubei_12 = resources.getString(R.string.hubei_item_12);
        String hubei_13 = resources.getString(R.string.hubei_item_13);
        String hubei_14 = resources.getString(R.string.hubei_item_14);
        String hubei_15 = resources.getString(R.string.hubei_item_15);
        String hubei_16 = resources.getString(R.string.hubei_item_16);
        String hubei_17 = resources.getString(R.string.hubei_item_17);
        String hubei_18 = resources.getString(R.string.hubei_item_18);
        String hubei_19 = resources.getString(R.string.hubei_item_19);
        String hubei_20 = resources.getString(R.string.hubei_item_20);
        String hubei_21 = resources.getString(R.string.hubei_item_21);
        String hubei_22 = resources.getString(R.string.hubei_item_22);
        String hubei_23 = resources.getString(R.string.hubei_item_23);
        String hubei_24 = resources.getString(R.string.hubei_item_24);
        String hubei_25 = resources.getString(R.string.hubei_item_25);
        String hubei_26 = resources.getString(R.string.hubei_item_26);
        String hubei_27 = resources.getString(R.string.hubei_item_27);
        String hubei_28 = resources.getString(R.string.hubei_item_28);
        String hubei_29 = resources.getString(R.string.hubei_item_29);
        String hubei_30 = resources.getString(R.string.hubei_item_30);
        String hubei_31 = resources.getString(R.string.hubei_item_31);
        String hubei_32 = resources.getString(R.string.hubei_item_32);
        String hubei_33 = resources.getString(R.string.hubei_item_33);
        String hubei_34 = resources.getString(R.string.hubei_item_34);
        String hubei_35 = resources.getString(R.string.hubei_item_35);
        String hubei_36 = resources.getString(R.string.hubei_item_36);

        // Row 17 has 30 labels, with 403 reads before it. In the literal below this row ends with
        // a trailing comma after hunan_30. Java array initializers allow that and it adds no
        // element, so children[17].length is 30, not 31.
        String hunan_01 = resources.getString(R.string.hunan_item_01);
        String hunan_02 = resources.getString(R.string.hunan_item_02);
        String hunan_03 = resources.getString(R.string.hunan_item_03);
        String hunan_04 = resources.getString(R.string.hunan_item_04);
        String hunan_05 = resources.getString(R.string.hunan_item_05);
        String hunan_06 = resources.getString(R.string.hunan_item_06);
        String hunan_07 = resources.getString(R.string.hunan_item_07);
        String hunan_08 = resources.getString(R.string.hunan_item_08);
        String hunan_09 = resources.getString(R.string.hunan_item_09);
        String hunan_10 = resources.getString(R.string.hunan_item_10);
        String hunan_11 = resources.getString(R.string.hunan_item_11);
        String hunan_12 = resources.getString(R.string.hunan_item_12);
        String hunan_13 = resources.getString(R.string.hunan_item_13);
        String hunan_14 = resources.getString(R.string.hunan_item_14);
        String hunan_15 = resources.getString(R.string.hunan_item_15);
        String hunan_16 = resources.getString(R.string.hunan_item_16);
        String hunan_17 = resources.getString(R.string.hunan_item_17);
        String hunan_18 = resources.getString(R.string.hunan_item_18);
        String hunan_19 = resources.getString(R.string.hunan_item_19);
        String hunan_20 = resources.getString(R.string.hunan_item_20);
        String hunan_21 = resources.getString(R.string.hunan_item_21);
        String hunan_22 = resources.getString(R.string.hunan_item_22);
        String hunan_23 = resources.getString(R.string.hunan_item_23);
        String hunan_24 = resources.getString(R.string.hunan_item_24);
        String hunan_25 = resources.getString(R.string.hunan_item_25);
        String hunan_26 = resources.getString(R.string.hunan_item_26);
        String hunan_27 = resources.getString(R.string.hunan_item_27);
        String hunan_28 = resources.getString(R.string.hunan_item_28);
        String hunan_29 = resources.getString(R.string.hunan_item_29);
        String hunan_30 = resources.getString(R.string.hunan_item_30);

        // Row 18 has 42 labels, the second-longest row, and starts after 433 reads.
        // guangdong_item_42 lands at children[18][41].
        String guangdong_01 = resources.getString(R.string.guangdong_item_01);
        String guangdong_02 = resources.getString(R.string.guangdong_item_02);
        String guangdong_03 = resources.getString(R.string.guangdong_item_03);
        String guangdong_04 = resources.getString(R.string.guangdong_item_04);
        String guangdong_05 = resources.getString(R.string.guangdong_item_05);
        String guangdong_06 = resources.getString(R.string.guangdong_item_06);
        String guangdong_07 = resources.getString(R.string.guangdong_item_07);
        String guangdong_08 = resources.getString(R.string.guangdong_item_08);
        String guangdong_09 = resources.getString(R.string.guangdong_item_09);
        String guangdong_10 = resources.getString(R.string.guangdong_item_10);
        String guangdong_11 = resources.getString(R.string.guangdong_item_11);
        String guangdong_12 = resources.getString(R.string.guangdong_item_12);
        String guangdong_13 = resources.getString(R.string.guangdong_item_13);
        String guangdong_14 = resources.getString(R.string.guangdong_item_14);
        String guangdong_15 = resources.getString(R.string.guangdong_item_15);
        String guangdong_16 = resources.getString(R.string.guangdong_item_16);
        String guangdong_17 = resources.getString(R.string.guangdong_item_17);
        String guangdong_18 = resources.getString(R.string.guangdong_item_18);
        String guangdong_19 = resources.getString(R.string.guangdong_item_19);
        String guangdong_20 = resources.getString(R.string.guangdong_item_20);
        String guangdong_21 = resources.getString(R.string.guangdong_item_21);
        String guangdong_22 = resources.getString(R.string.guangdong_item_22);
        String guangdong_23 = resources.getString(R.string.guangdong_item_23);
        String guangdong_24 = resources.getString(R.string.guangdong_item_24);
        String guangdong_25 = resources.getString(R.string.guangdong_item_25);
        String guangdong_26 = resources.getString(R.string.guangdong_item_26);
        String guangdong_27 = resources.getString(R.string.guangdong_item_27);
        String guangdong_28 = resources.getString(R.string.guangdong_item_28);
        String guangdong_29 = resources.getString(R.string.guangdong_item_29);
        String guangdong_30 = resources.getString(R.string.guangdong_item_30);
        String guangdong_31 = resources.getString(R.string.guangdong_item_31);
        String guangdong_32 = resources.getString(R.string.guangdong_item_32);
        String guangdong_33 = resources.getString(R.string.guangdong_item_33);
        String guangdong_34 = resources.getString(R.string.guangdong_item_34);
        String guangdong_35 = resources.getString(R.string.guangdong_item_35);
        String guangdong_36 = resources.getString(R.string.guangdong_item_36);
        String guangdong_37 = resources.getString(R.string.guangdong_item_37);
        String guangdong_38 = resources.getString(R.string.guangdong_item_38);
        String guangdong_39 = resources.getString(R.string.guangdong_item_39);
        String guangdong_40 = resources.getString(R.string.guangdong_item_40);
        String guangdong_41 = resources.getString(R.string.guangdong_item_41);
        String guangdong_42 = resources.getString(R.string.guangdong_item_42);


        // Row 19 has 21 labels, with 475 reads before it. guangxi_item_21 is children[19][20].
        String guangxi_01 = resources.getString(R.string.guangxi_item_01);
        String guangxi_02 = resources.getString(R.string.guangxi_item_02);
        String guangxi_03 = resources.getString(R.string.guangxi_item_03);
        String guangxi_04 = resources.getString(R.string.guangxi_item_04);
        String guangxi_05 = resources.getString(R.string.guangxi_item_05);
        String guangxi_06 = resources.getString(R.string.guangxi_item_06);
        String guangxi_07 = resources.getString(R.string.guangxi_item_07);
        String guangxi_08 = resources.getString(R.string.guangxi_item_08);
        String guangxi_09 = resources.getString(R.string.guangxi_item_09);
        String guangxi_10 = resources.getString(R.string.guangxi_item_10);
        String guangxi_11 = resources.getString(R.string.guangxi_item_11);
        String guangxi_12 = resources.getString(R.string.guangxi_item_12);
        String guangxi_13 = resources.getString(R.string.guangxi_item_13);
        String guangxi_14 = resources.getString(R.string.guangxi_item_14);
        String guangxi_15 = resources.getString(R.string.guangxi_item_15);
        String guangxi_16 = resources.getString(R.string.guangxi_item_16);
        String guangxi_17 = resources.getString(R.string.guangxi_item_17);
        String guangxi_18 = resources.getString(R.string.guangxi_item_18);
        String guangxi_19 = resources.getString(R.string.guangxi_item_19);
        String guangxi_20 = resources.getString(R.string.guangxi_item_20);
        String guangxi_21 = resources.getString(R.string.guangxi_item_21);

        // Row 20 has 9 labels, so columns 0 to 8 are valid. 496 reads come first.
        String hainan_01 = resources.getString(R.string.hainan_item_01);
        String hainan_02 = resources.getString(R.string.hainan_item_02);
        String hainan_03 = resources.getString(R.string.hainan_item_03);
        String hainan_04 = resources.getString(R.string.hainan_item_04);
        String hainan_05 = resources.getString(R.string.hainan_item_05);
        String hainan_06 = resources.getString(R.string.hainan_item_06);
        String hainan_07 = resources.getString(R.string.hainan_item_07);
        String hainan_08 = resources.getString(R.string.hainan_item_08);
        String hainan_09 = resources.getString(R.string.hainan_item_09);

        // Row 21 has 8 labels, read right after row 20 and placed right after it in the literal,
        // with 505 reads before it. This matches index 21, which groupesUtil gives the taiwan
        // group label even though that method reads the label near its end. taiwan_item_08 is
        // children[21][7].
        String taiwan_01 = resources.getString(R.string.taiwan_item_01);
        String taiwan_02 = resources.getString(R.string.taiwan_item_02);
        String taiwan_03 = resources.getString(R.string.taiwan_item_03);
        String taiwan_04 = resources.getString(R.string.taiwan_item_04);
        String taiwan_05 = resources.getString(R.string.taiwan_item_05);
        String taiwan_06 = resources.getString(R.string.taiwan_item_06);
        String taiwan_07 = resources.getString(R.string.taiwan_item_07);
        String taiwan_08 = resources.getString(R.string.taiwan_item_08);

        // Row 22 has 32 labels, the same length as row 10, with 513 reads before it. Because
        // taiwan sits at 21, this row and groupes[22] both carry sichuan. sichuan_item_32 is
        // children[22][31].
        String sichuan_01 = resources.getString(R.string.sichuan_item_01);
        String sichuan_02 = resources.getString(R.string.sichuan_item_02);
        String sichuan_03 = resources.getString(R.string.sichuan_item_03);
        String sichuan_04 = resources.getString(R.string.sichuan_item_04);
        String sichuan_05 = resources.getString(R.string.sichuan_item_05);
        String sichuan_06 = resources.getString(R.string.sichuan_item_06);
        String sichuan_07 = resources.getString(R.string.sichuan_item_07);
        String sichuan_08 = resources.getString(R.string.sichuan_item_08);
        String sichuan_09 = resources.getString(R.string.sichuan_item_09);
        String sichuan_10 = resources.getString(R.string.sichuan_item_10);
        String sichuan_11 = resources.getString(R.string.sichuan_item_11);
        String sichuan_12 = resources.getString(R.string.sichuan_item_12);
        String sichuan_13 = resources.getString(R.string.sichuan_item_13);
        String sichuan_14 = resources.getString(R.string.sichuan_item_14);
        String sichuan_15 = resources.getString(R.string.sichuan_item_15);
        String sichuan_16 = resources.getString(R.string.sichuan_item_16);
        String sichuan_17 = resources.getString(R.string.sichuan_item_17);
        String sichuan_18 = resources.getString(R.string.sichuan_item_18);
        String sichuan_19 = resources.getString(R.string.sichuan_item_19);
        String sichuan_20 = resources.getString(R.string.sichuan_item_20);
        String sichuan_21 = resources.getString(R.string.sichuan_item_21);
        String sichuan_22 = resources.getString(R.string.sichuan_item_22);
        String sichuan_23 = resources.getString(R.string.sichuan_item_23);
        String sichuan_24 = resources.getString(R.string.sichuan_item_24);
        String sichuan_25 = resources.getString(R.string.sichuan_item_25);
        String sichuan_26 = resources.getString(R.string.sichuan_item_26);
        String sichuan_27 = resources.getString(R.string.sichuan_item_27);
        String sichuan_28 = resources.getString(R.string.sichuan_item_28);
        String sichuan_29 = resources.getString(R.string.sichuan_item_29);
        String sichuan_30 = resources.getString(R.string.sichuan_item_30);
        String sichuan_31 = resources.getString(R.string.sichuan_item_31);
        String sichuan_32 = resources.getString(R.string.sichuan_item_32);

        // Row 23 has 13 labels, the same length as row 26, and starts after 545 reads.
        String guizhou_01 = resources.getString(R.string.guizhou_item_01);
        String guizhou_02 = resources.getString(R.string.guizhou_item_02);
        String guizhou_03 = resources.getString(R.string.guizhou_item_03);
        String guizhou_04 = resources.getString(R.string.guizhou_item_04);
        String guizhou_05 = resources.getString(R.string.guizhou_item_05);
        String guizhou_06 = resources.getString(R.string.guizhou_item_06);
        String guizhou_07 = resources.getString(R.string.guizhou_item_07);
        String guizhou_08 = resources.getString(R.string.guizhou_item_08);
        String guizhou_09 = resources.getString(R.string.guizhou_item_09);
        String guizhou_10 = resources.getString(R.string.guizhou_item_10);
        String guizhou_11 = resources.getString(R.string.guizhou_item_11);
        String guizhou_12 = resources.getString(R.string.guizhou_item_12);
        String guizhou_13 = resources.getString(R.string.guizhou_item_13);

        // Row 24 has 19 labels, with 558 reads before it. yunnan_item_19 is children[24][18].
        String yunnan_01 = resources.getString(R.string.yunnan_item_01);
        String yunnan_02 = resources.getString(R.string.yunnan_item_02);
        String yunnan_03 = resources.getString(R.string.yunnan_item_03);
        String yunnan_04 = resources.getString(R.string.yunnan_item_04);
        String yunnan_05 = resources.getString(R.string.yunnan_item_05);
        String yunnan_06 = resources.getString(R.string.yunnan_item_06);
        String yunnan_07 = resources.getString(R.string.yunnan_item_07);
        String yunnan_08 = resources.getString(R.string.yunnan_item_08);
        String yunnan_09 = resources.getString(R.string.yunnan_item_09);
        String yunnan_10 = resources.getString(R.string.yunnan_item_10);
        String yunnan_11 = resources.getString(R.string.yunnan_item_11);
        String yunnan_12 = resources.getString(R.string.yunnan_item_12);
        String yunnan_13 = resources.getString(R.string.yunnan_item_13);
        String yunnan_14 = resources.getString(R.string.yunnan_item_14);
        String yunnan_15 = resources.getString(R.string.yunnan_item_15);
        String yunnan_16 = resources.getString(R.string.yunnan_item_16);
        String yunnan_17 = resources.getString(R.string.yunnan_item_17);
        String yunnan_18 = resources.getString(R.string.yunnan_item_18);
        String yunnan_19 = resources.getString(R.string.yunnan_item_19);

        // Row 25 has only 3 labels, the shortest of the rows with more than one entry. 577 reads
        // precede it.
        String xizang_01 = resources.getString(R.string.xizang_item_01);
        String xizang_02 = resources.getString(R.string.xizang_item_02);
        String xizang_03 = resources.getString(R.string.xizang_item_03);

        // Row 26 has 13 labels, read from the shanxi_01_item_* ids into locals named shanxi_san_*.
        // That separate prefix keeps them apart from the shanxi_* locals of row 4 in this same
        // method, and reusing shanxi_01_ here would not compile. The row pairs with the shanxi_01
        // group label at groupes[26] and starts after 580 reads. Its literal row ends with a
        // trailing comma, which adds no element.
        String shanxi_san_01 = resources.getString(R.string.shanxi_01_item_01);
        String shanxi_san_02 = resources.getString(R.string.shanxi_01_item_02);
        String shanxi_san_03 = resources.getString(R.string.shanxi_01_item_03);
        String shanxi_san_04 = resources.getString(R.string.shanxi_01_item_04);
        String shanxi_san_05 = resources.getString(R.string.shanxi_01_item_05);
        String shanxi_san_06 = resources.getString(R.string.shanxi_01_item_06);
        String shanxi_san_07 = resources.getString(R.string.shanxi_01_item_07);
        String shanxi_san_08 = resources.getString(R.string.shanxi_01_item_08);
        String shanxi_san_09 = resources.getString(R.string.shanxi_01_item_09);
        String shanxi_san_10 = resources.getString(R.string.shanxi_01_item_10);
        String shanxi_san_11 = resources.getString(R.string.shanxi_01_item_11);
        String shanxi_san_12 = resources.getString(R.string.shanxi_01_item_12);
        String shanxi_san_13 = resources.getString(R.string.shanxi_01_item_13);

        // Row 27 has 16 labels, with 593 reads before it. gansu_item_16 lands at children[27][15].
        String gansu_01 = resources.getString(R.string.gansu_item_01);
        String gansu_02 = resources.getString(R.string.gansu_item_02);
        String gansu_03 = resources.getString(R.string.gansu_item_03);
        String gansu_04 = resources.getString(R.string.gansu_item_04);
        String gansu_05 = resources.getString(R.string.gansu_item_05);
        String gansu_06 = resources.getString(R.string.gansu_item_06);
        String gansu_07 = resources.getString(R.string.gansu_item_07);
        String gansu_08 = resources.getString(R.string.gansu_item_08);
        String gansu_09 = resources.getString(R.string.gansu_item_09);
        String gansu_10 = resources.getString(R.string.gansu_item_10);
        String gansu_11 = resources.getString(R.string.gansu_item_11);
        String gansu_12 = resources.getString(R.string.gansu_item_12);
        String gansu_13 = resources.getString(R.string.gansu_item_13);
        String gansu_14 = resources.getString(R.string.gansu_item_14);
        String gansu_15 = resources.getString(R.string.gansu_item_15);
        String gansu_16 = resources.getString(R.string.gansu_item_16);


        // Row 28 has 5 labels, with 609 reads before it.
        String qinghai_01 = resources.getString(R.string.qinghai_item_01);
        String qinghai_02 = resources.getString(R.string.qinghai_item_02);
        String qinghai_03 = resources.getString(R.string.qinghai_item_03);
        String qinghai_04 = resources.getString(R.string.qinghai_item_04);
        String qinghai_05 = resources.getString(R.string.qinghai_item_05);

        // Row 29 has 7 labels, with 614 reads before it. ningxia_item_07 is children[29][6].
        String ningxia_01 = resources.getString(R.string.ningxia_item_01);
        String ningxia_02 = resources.getString(R.string.ningxia_item_02);
        String ningxia_03 = resources.getString(R.string.ningxia_item_03);
        String ningxia_04 = resources.getString(R.string.ningxia_item_04);
        String ningxia_05 = resources.getString(R.string.ningxia_item_05);
        String ningxia_06 = resources.getString(R.string.ningxia_item_06);
        String ningxia_07 = resources.getString(R.string.ningxia_item_07);


        // Row 30 has one label, at read position 621.
        String xianggang_01 = resources.getString(R.string.xianggang_item_01);

        // Row 31 has one label, at read position 622. It is the last of the six single-entry rows.
        String aomen_01 = resources.getString(R.string.aomen_item_01);

        // Row 32 has 25 labels, with 623 reads before it. xinjiang_item_25 lands at
        // children[32][24].
        String xinjiang_01 = resources.getString(R.string.xinjiang_item_01);
        String xinjiang_02 = resources.getString(R.string.xinjiang_item_02);
        String xinjiang_03 = resources.getString(R.string.xinjiang_item_03);
        String xinjiang_04 = resources.getString(R.string.xinjiang_item_04);
        String xinjiang_05 = resources.getString(R.string.xinjiang_item_05);
        String xinjiang_06 = resources.getString(R.string.xinjiang_item_06);
        String xinjiang_07 = resources.getString(R.string.xinjiang_item_07);
        String xinjiang_08 = resources.getString(R.string.xinjiang_item_08);
        String xinjiang_09 = resources.getString(R.string.xinjiang_item_09);
        String xinjiang_10 = resources.getString(R.string.xinjiang_item_10);
        String xinjiang_11 = resources.getString(R.string.xinjiang_item_11);
        String xinjiang_12 = resources.getString(R.string.xinjiang_item_12);
        String xinjiang_13 = resources.getString(R.string.xinjiang_item_13);
        String xinjiang_14 = resources.getString(R.string.xinjiang_item_14);
        String xinjiang_15 = resources.getString(R.string.xinjiang_item_15);
        String xinjiang_16 = resources.getString(R.string.xinjiang_item_16);
        String xinjiang_17 = resources.getString(R.string.xinjiang_item_17);
        String xinjiang_18 = resources.getString(R.string.xinjiang_item_18);
        String xinjiang_19 = resources.getString(R.string.xinjiang_item_19);
        String xinjiang_20 = resources.getString(R.string.xinjiang_item_20);
        String xinjiang_21 = resources.getString(R.string.xinjiang_item_21);
        String xinjiang_22 = resources.getString(R.string.xinjiang_item_22);
        String xinjiang_23 = resources.getString(R.string.xinjiang_item_23);
        String xinjiang_24 = resources.getString(R.string.xinjiang_item_24);
        String xinjiang_25 = resources.getString(R.string.xinjiang_item_25);

        // Row 33 is the last row, with 20 labels and 648 reads before it. After neimeng_item_20,
        // all 668 labels are read. The literal row ends with a trailing comma that adds no
        // element.
        String neimeng_01 = resources.getString(R.string.neimeng_item_01);
        String neimeng_02 = resources.getString(R.string.neimeng_item_02);
        String neimeng_03 = resources.getString(R.string.neimeng_item_03);
        String neimeng_04 = resources.getString(R.string.neimeng_item_04);
        String neimeng_05 = resources.getString(R.string.neimeng_item_05);
        String neimeng_06 = resources.getString(R.string.neimeng_item_06);
        String neimeng_07 = resources.getString(R.string.neimeng_item_07);
        String neimeng_08 = resources.getString(R.string.neimeng_item_08);
        String neimeng_09 = resources.getString(R.string.neimeng_item_09);
        String neimeng_10 = resources.getString(R.string.neimeng_item_10);
        String neimeng_11 = resources.getString(R.string.neimeng_item_11);
        String neimeng_12 = resources.getString(R.string.neimeng_item_12);
        String neimeng_13 = resources.getString(R.string.neimeng_item_13);
        String neimeng_14 = resources.getString(R.string.neimeng_item_14);
        String neimeng_15 = resources.getString(R.string.neimeng_item_15);
        String neimeng_16 = resources.getString(R.string.neimeng_item_16);
        String neimeng_17 = resources.getString(R.string.neimeng_item_17);
        String neimeng_18 = resources.getString(R.string.neimeng_item_18);
        String neimeng_19 = resources.getString(R.string.neimeng_item_19);
        String neimeng_20 = resources.getString(R.string.neimeng_item_20);

        // Every label has been read before this assignment, so a failed getString anywhere above
        // leaves children unchanged. Row order must equal groupesUtil's literal position for
        // position; nothing checks this, and a mismatch only pairs groups with the wrong children.
        // Rows are separate arrays, so one row can grow or shrink freely; only the number and
        // order of rows are tied to groupes. Worked total: 1+1+33+1+22+1+31+29+31+36 = 186 for
        // rows 0 to 9, and the remaining 24 rows add 482, giving 668.
        children = new String[][]{
                {beijing_01},
                {tianjin_01},
                {hebei_01, hebei_02, hebei_03,
                        hebei_04, hebei_05, hebei_06, hebei_07, hebei_08, hebei_09, hebei_10, hebei_11,
                        hebei_12, hebei_13, hebei_14, hebei_15, hebei_16, hebei_17, hebei_18, hebei_19, hebei_20, hebei_21,
                        hebei_22, hebei_23, hebei_24, hebei_25, hebei_26, hebei_27, hebei_28, hebei_29, hebei_30,
                        hebei_31, hebei_32, hebei_33},
                {shanghai_01},
                {shanxi_01, shanxi_02, shanxi_03, shanxi_04, shanxi_05, shanxi_06, shanxi_07,
                        shanxi_08, shanxi_09, shanxi_10, shanxi_11, shanxi_12, shanxi_13, shanxi_14, shanxi_15, shanxi_16,
                        shanxi_17, shanxi_18, shanxi_19, shanxi_20, shanxi_21, shanxi_22},
                {chongqing_01},
                {liaoning_01, liaoning_02, liaoning_03, liaoning_04, liaoning_05, liaoning_06,
                        liaoning_07, liaoning_08, liaoning_09, liaoning_10, liaoning_11, liaoning_12, liaoning_13, liaoning_14,
                        liaoning_15, liaoning_16, liaoning_17, liaoning_18, liaoning_19, liaoning_20, liaoning_21, liaoning_22, liaoning_23,
                        liaoning_24, liaoning_25, liaoning_26, liaoning_27, liaoning_28, liaoning_29, liaoning_30, liaoning_31},
                {jilin_01, jilin_02, jilin_03, jilin_04, jilin_05, jilin_06, jilin_07,
                        jilin_08, jilin_09, jilin_10, jilin_11, jilin_12, jilin_13, jilin_14, jilin_15, jilin_16, jilin_17,
                        jilin_18, jilin_19, jilin_20, jilin_21, jilin_22, jilin_23, jilin_24, jilin_25, jilin_26, jilin_27, jilin_28, jilin_29},
                {heilongjiang_01, heilongjiang_02, heilongjiang_03,
                        heilongjiang_04, heilongjiang_05, heilongjiang_06, heilongjiang_07, heilongjiang_08, heilongjiang_09,
                        heilongjiang_10, heilongjiang_11, heilongjiang_12, heilongjiang_13, heilongjiang_14, heilongjiang_15, heilongjiang_16,
                        heilongjiang_17, heilongjiang_18, heilongjiang_19, heilongjiang_20, heilongjiang_21, heilongjiang_22, heilongjiang_23,
                        heilongjiang_24, heilongjiang_25, heilongjiang_26, heilongjiang_27, heilongjiang_28, heilongjiang_29, heilongjiang_30, heilongjiang_31},
                {jiangsu_01, jiangsu_02, jiangsu_03, jiangsu_04, jiangsu_05, jiangsu_06, jiangsu_07,
                        jiangsu_08, jiangsu_09, jiangsu_10, jiangsu_11, jiangsu_12, jiangsu_13, jiangsu_14, jiangsu_15, jiangsu_16,
                        jiangsu_17, jiangsu_18, jiangsu_19, jiangsu_20, jiangsu_21, jiangsu_22, jiangsu_23, jiangsu_24,
                        jiangsu_25, jiangsu_26, jiangsu_27, jiangsu_28, jiangsu_29, jiangsu_30, jiangsu_31, jiangsu_32,
                        jiangsu_33, jiangsu_34, jiangsu_35, jiangsu_36},
                {zhejiang_01, zhejiang_02, zhejiang_03, zhejiang_04, zhejiang_05,
                        zhejiang_06, zhejiang_07, zhejiang_08, zhejiang_09, zhejiang_10, zhejiang_11,
                        zhejiang_12, zhejiang_13, zhejiang_14, zhejiang_15, zhejiang_16, zhejiang_17,
                        zhejiang_18, zhejiang_19, zhejiang_20, zhejiang_21, zhejiang_22, zhejiang_23,
                        zhejiang_24, zhejiang_25, zhejiang_26, zhejiang_27, zhejiang_28, zhejiang_29,
                        zhejiang_30, zhejiang_31, zhejiang_32
                },
                {anhui_01, anhui_02, anhui_03, anhui_04,
                        anhui_05, anhui_06, anhui_07, anhui_08, anhui_09, anhui_10, anhui_11,
                        anhui_12, anhui_13, anhui_14, anhui_15, anhui_16, anhui_17, anhui_18,
                        anhui_19, anhui_20, anhui_21, anhui_22
                },
                {fujian_01, fujian_02, fujian_03, fujian_04, fujian_05,
                        fujian_06, fujian_07, fujian_08, fujian_09, fujian_10, fujian_11, fujian_12,
                        fujian_13, fujian_14, fujian_15, fujian_16, fujian_17, fujian_18, fujian_19,
                        fujian_20, fujian_21, fujian_22, fujian_23},

                {jiangxi_01, jiangxi_02, jiangxi_03, jiangxi_04,
                        jiangxi_05, jiangxi_06, jiangxi_07, jiangxi_08, jiangxi_09, jiangxi_10, jiangxi_11,
                        jiangxi_12, jiangxi_13, jiangxi_14, jiangxi_15, jiangxi_16, jiangxi_17, jiangxi_18,
                        jiangxi_19, jiangxi_20, jiangxi_21
                },
                {shandong_01, shandong_02, shandong_03,
                        shandong_04, shandong_05, shandong_06, shandong_07, shandong_08, shandong_09,
                        shandong_10, shandong_11, shandong_12, shandong_13, shandong_14, shandong_15,
                        shandong_16, shandong_17, shandong_18, shandong_19, shandong_20, shandong_21,
                        shandong_22, shandong_23, shandong_24, shandong_25, shandong_26, shandong_27,
                        shandong_28, shandong_29, shandong_30, shandong_31, shandong_32, shandong_33,
                        shandong_34, shandong_35, shandong_36, shandong_37, shandong_38, shandong_39,
                        shandong_40, shandong_41, shandong_42, shandong_43, shandong_44, shandong_45},

                {henan_01, henan_02, henan_03,
                        henan_04, henan_05, henan_06, henan_07, henan_08, henan_09,
                        henan_10, henan_11, henan_12, henan_13, henan_14, henan_15,
                        henan_16, henan_17, henan_18, henan_19, henan_20, henan_21,
                        henan_22, henan_23, henan_24, henan_25, henan_26, henan_27,
                        henan_28, henan_29, henan_30, henan_31, henan_32, henan_33,
                        henan_34, henan_35, henan_36, henan_37, henan_38},
                {hubei_01, hubei_02, hubei_03,
                        hubei_04, hubei_05, hubei_06, hubei_07, hubei_08, hubei_09,
                        hubei_10, hubei_11, hubei_12, hubei_13, hubei_14, hubei_15,
                        hubei_16, hubei_17, hubei_18, hubei_19, hubei_20, hubei_21,
                        hubei_22, hubei_23, hubei_24, hubei_25, hubei_26, hubei_27,
                        hubei_28, hubei_29, hubei_30, hubei_31, hubei_32, hubei_33,
                        hubei_34, hubei_35, hubei_36},

                {hunan_01, hunan_02, hunan_03, hunan_04, hunan_05, hunan_06, hunan_07,
                        hunan_08, hunan_09, hunan_10, hunan_11, hunan_12, hunan_13, hunan_14, hunan_15,
                        hunan_16, hunan_17, hunan_18, hunan_19, hunan_20, hunan_21, hunan_22, hunan_23,
                        hunan_24, hunan_25, hunan_26, hunan_27, hunan_28, hunan_29, hunan_30,
                },

                {guangdong_01, guangdong_02, guangdong_03, guangdong_04, guangdong_05, guangdong_06,
                        guangdong_07, guangdong_08, guangdong_09, guangdong_10, guangdong_11, guangdong_12, guangdong_13, guangdong_14,
                        guangdong_15, guangdong_16, guangdong_17, guangdong_18, guangdong_19, guangdong_20, guangdong_21,
                        guangdong_22, guangdong_23, guangdong_24, guangdong_25, guangdong_26, guangdong_27, guangdong_28, guangdong_29,
                        guangdong_30, guangdong_31, guangdong_32, guangdong_33, guangdong_34, guangdong_35, guangdong_36, guangdong_37,
                        guangdong_38, guangdong_39, guangdong_40, guangdong_41, guangdong_42
                },

                {guangxi_01, guangxi_02, guangxi_03,
                        guangxi_04, guangxi_05, guangxi_06, guangxi_07, guangxi_08, guangxi_09,
                        guangxi_10, guangxi_11, guangxi_12, guangxi_13, guangxi_14, guangxi_15,
                        guangxi_16, guangxi_17, guangxi_18, guangxi_19, guangxi_20, guangxi_21
                },
                {hainan_01, hainan_02, hainan_03,
                        hainan_04, hainan_05, hainan_06, hainan_07, hainan_08, hainan_09
                },
                {taiwan_01, taiwan_02, taiwan_03, taiwan_04, taiwan_05, taiwan_06, taiwan_07, taiwan_08},
                {sichuan_01, sichuan_02, sichuan_03,
                        sichuan_04, sichuan_05, sichuan_06, sichuan_07, sichuan_08, sichuan_09,
                        sichuan_10, sichuan_11, sichuan_12, sichuan_13, sichuan_14, sichuan_15,
                        sichuan_16, sichuan_17, sichuan_18, sichuan_19, sichuan_20, sichuan_21,
                        sichuan_22, sichuan_23, sichuan_24, sichuan_25, sichuan_26, sichuan_27,
                        sichuan_28, sichuan_29, sichuan_30, sichuan_31, sichuan_32
                },
                {guizhou_01, guizhou_02, guizhou_03, guizhou_04,
                        guizhou_05, guizhou_06, guizhou_07, guizhou_08, guizhou_09,
                        guizhou_10, guizhou_11, guizhou_12, guizhou_13
                },
                {yunnan_01, yunnan_02, yunnan_03, yunnan_04,
                        yunnan_05, yunnan_06, yunnan_07, yunnan_08, yunnan_09,
                        yunnan_10, yunnan_11, yunnan_12, yunnan_13, yunnan_14,
                        yunnan_15, yunnan_16, yunnan_17, yunnan_18, yunnan_19
                },
                {xizang_01, xizang_02, xizang_03},
                {shanxi_san_01, shanxi_san_02, shanxi_san_03, shanxi_san_04,
                        shanxi_san_05, shanxi_san_06, shanxi_san_07, shanxi_san_08, shanxi_san_09,
                        shanxi_san_10, shanxi_san_11, shanxi_san_12, shanxi_san_13,
                },
                {gansu_01, gansu_02, gansu_03, gansu_04,
                        gansu_05, gansu_06, gansu_07, gansu_08, gansu_09,
                        gansu_10, gansu_11, gansu_12, gansu_13, gansu_14,
                        gansu_15, gansu_16},
                {qinghai_01, qinghai_02, qinghai_03,
                        qinghai_04, qinghai_05},
                {ningxia_01, ningxia_02, ningxia_03,
                        ningxia_04, ningxia_05, ningxia_06, ningxia_07},
                {xianggang_01},
                {aomen_01},
                {xinjiang_01, xinjiang_02, xinjiang_03, xinjiang_04,
                        xinjiang_05, xinjiang_06, xinjiang_07, xinjiang_08, xinjiang_09,
                        xinjiang_10, xinjiang_11, xinjiang_12, xinjiang_13, xinjiang_14,
                        xinjiang_15, xinjiang_16, xinjiang_17, xinjiang_18, xinjiang_19,
                        xinjiang_20, xinjiang_21, xinjiang_22, xinjiang_23, xinjiang_24, xinjiang_25
                },
                {neimeng_01, neimeng_02, neimeng_03,
                        neimeng_04, neimeng_05, neimeng_06, neimeng_07, neimeng_08, neimeng_09,
                        neimeng_10, neimeng_11, neimeng_12, neimeng_13, neimeng_14, neimeng_15,
                        neimeng_16, neimeng_17, neimeng_18, neimeng_19, neimeng_20,
                },
        };
        // Returns the same outer array now held by children. Each call creates a new outer array
        // and new rows, so results from earlier calls keep their own contents.
        return children;
    }
}
