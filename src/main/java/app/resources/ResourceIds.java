/*
 * Collects fixed int data for other code to read by name: scalar constants whose values all lie
 * between 0 and 0x47, and int arrays whose entries fall either in the 0x0101xxxx range or the
 * 0x7f03xxxx range. The class has no methods and never reads its own fields, so no call order
 * applies and nothing here changes after class initialization. The scalars are compile-time
 * constants that readers copy into their own code, while each array is one shared object reached
 * by reference. Relations between arrays, such as repeated or overlapping contents, exist only in
 * the literal values and are not enforced anywhere.
 */
package app.resources;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java gives it a
 * public no-argument one, but an instance carries no state because every member is static. Every
 * scalar below is a constant variable with a literal initializer. A class that reads one when it
 * is compiled stores the literal itself. Changing a value here therefore has no effect on such a
 * reader until that reader is recompiled.
 */
public final class ResourceIds {
    /**
     * 0x0f is 15. Being a constant expression, this name can serve as a case label in a switch or
     * as an annotation element value. A switch cannot hold two names that share a value.
     */
    public static final int resourceId001 = 0x0f;

    /**
     * 0x10 is 16, the same value as resourceId008. Comparing with == cannot tell the two names
     * apart. Listing both as case labels in one switch is a compile error for a duplicate label.
     */
    public static final int resourceId002 = 0x10;

    /**
     * 0x2 recurs under many later names, as do most small values here. Every scalar lies in 0 to
     * 71, so at most 72 distinct values are shared among all the names. A map keyed by value would
     * therefore lose names through collisions.
     */
    public static final int resourceId003 = 0x2;

    public static final int resourceId004 = 0x3;

    /**
     * 0x12 is 18, held also by resourceId015 and resourceId020. Code that maps a value back to one
     * of these names must choose among several.
     */
    public static final int resourceId005 = 0x1;

    public static final int resourceId006 = 0x11;

    /**
     * 0x47 is 4*16 + 7 = 71. No other scalar here is larger, so an array indexed by these values
     * needs at least 72 slots.
     */
    public static final int resourceId007 = 0x47;

    public static final int resourceId008 = 0x10;

    public static final int resourceId009 = 0x11;

    public static final int resourceId010 = 0x3;

    public static final int resourceId011 = 0x4;

    public static final int resourceId012 = 0x2;

    public static final int resourceId013 = 0x12;

    public static final int resourceId014 = 0x11;

    public static final int resourceId015 = 0x12;

    public static final int resourceId016 = 0x4;

    public static final int resourceId017 = 0x3;

    public static final int resourceId018 = 0x13;

    /**
     * 0x0 is the first zero among the scalars, and zero recurs under many later names. An int
     * field that was never assigned also reads 0. A stored 0 therefore cannot show whether one of
     * these constants was assigned or the field was left at its default.
     */
    public static final int resourceId019 = 0x0;

    public static final int resourceId020 = 0x12;

    public static final int resourceId021 = 0x13;

    public static final int resourceId022 = 0x6;

    public static final int resourceId023 = 0x4;

    public static final int resourceId024 = 0x14;

    public static final int resourceId025 = 0x1;

    public static final int resourceId026 = 0x13;

    public static final int resourceId027 = 0x14;

    public static final int resourceId028 = 0x7;

    public static final int resourceId029 = 0x5;

    public static final int resourceId030 = 0x15;

    public static final int resourceId031 = 0x2;

    public static final int resourceId032 = 0x14;

    public static final int resourceId033 = 0x15;

    public static final int resourceId034 = 0x8;

    public static final int resourceId035 = 0x6;

    public static final int resourceId036 = 0x16;

    public static final int resourceId037 = 0x15;

    public static final int resourceId038 = 0x16;

    public static final int resourceId039 = 0x9;

    public static final int resourceId040 = 0x7;

    public static final int resourceId041 = 0x17;

    public static final int resourceId042 = 0x16;

    public static final int resourceId043 = 0x17;

    public static final int resourceId044 = 0x8;

    public static final int resourceId045 = 0x18;

    public static final int resourceId046 = 0x17;

    public static final int resourceId047 = 0x0;

    public static final int resourceId048 = 0x9;

    /**
     * 0x19 is 25, one more than resourceId045's 0x18. The larger values in this table mostly rise
     * by one from one occurrence to the next, with smaller values interleaved between them.
     */
    public static final int resourceId049 = 0x19;

    public static final int resourceId050 = 0x18;

    public static final int resourceId051 = 0x0;

    public static final int resourceId052 = 0x1;

    public static final int resourceId053 = 0x1a;

    public static final int resourceId054 = 0x0;

    public static final int resourceId055 = 0x19;

    public static final int resourceId056 = 0x1;

    public static final int resourceId057 = 0x2;

    public static final int resourceId058 = 0x1b;

    public static final int resourceId059 = 0x1;

    public static final int resourceId060 = 0x1a;

    public static final int resourceId061 = 0x3;

    public static final int resourceId062 = 0x1c;

    public static final int resourceId063 = 0x2;

    public static final int resourceId064 = 0x1b;

    public static final int resourceId065 = 0x4;

    public static final int resourceId066 = 0x1d;

    public static final int resourceId067 = 0x3;

    public static final int resourceId068 = 0x1c;

    public static final int resourceId069 = 0x5;

    public static final int resourceId070 = 0x1e;

    public static final int resourceId071 = 0x4;

    public static final int resourceId072 = 0x1d;

    public static final int resourceId073 = 0x6;

    public static final int resourceId074 = 0x1f;

    public static final int resourceId075 = 0x5;

    public static final int resourceId076 = 0x1e;

    public static final int resourceId077 = 0x7;

    public static final int resourceId078 = 0x20;

    public static final int resourceId079 = 0x6;

    public static final int resourceId080 = 0x1f;

    public static final int resourceId081 = 0x8;

    public static final int resourceId082 = 0x21;

    public static final int resourceId083 = 0x7;

    public static final int resourceId084 = 0x20;

    public static final int resourceId085 = 0x9;

    public static final int resourceId086 = 0x22;

    public static final int resourceId087 = 0x8;

    public static final int resourceId088 = 0x21;

    public static final int resourceId089 = 0x0;

    public static final int resourceId090 = 0x23;

    public static final int resourceId091 = 0x9;

    public static final int resourceId092 = 0x22;

    public static final int resourceId093 = 0x1;

    public static final int resourceId094 = 0x0;

    public static final int resourceId095 = 0x24;

    public static final int resourceId096 = 0xa;

    public static final int resourceId097 = 0x23;

    public static final int resourceId098 = 0x2;

    public static final int resourceId099 = 0x0;

    public static final int resourceId100 = 0x1;

    public static final int resourceId101 = 0x25;

    public static final int resourceId102 = 0xb;

    public static final int resourceId103 = 0x24;

    public static final int resourceId104 = 0x3;

    public static final int resourceId105 = 0x1;

    public static final int resourceId106 = 0x0;

    public static final int resourceId107 = 0x2;

    public static final int resourceId108 = 0x26;

    public static final int resourceId109 = 0xc;

    public static final int resourceId110 = 0x25;

    public static final int resourceId111 = 0x4;

    public static final int resourceId112 = 0x2;

    public static final int resourceId113 = 0x3;

    public static final int resourceId114 = 0x27;

    public static final int resourceId115 = 0xd;

    public static final int resourceId116 = 0x27;

    public static final int resourceId117 = 0x5;

    public static final int resourceId118 = 0x3;

    public static final int resourceId119 = 0x4;

    public static final int resourceId120 = 0x28;

    public static final int resourceId121 = 0xe;

    public static final int resourceId122 = 0x28;

    /**
     * 0x3b is 59. The next larger value in the table is 0x3e (62) at resourceId257. No name in
     * this class holds 0x3c or 0x3d, so code cannot assume every number between 0 and 71 has a
     * name.
     */
    public static final int resourceId123 = 0x0;

    public static final int resourceId124 = 0x4;

    public static final int resourceId125 = 0x5;

    public static final int resourceId126 = 0x29;

    /**
     * 0x3e is 62. Together with the values that follow, it resumes the rising sequence after the
     * skipped 60 and 61.
     */
    public static final int resourceId127 = 0xf;

    public static final int resourceId128 = 0x29;

    public static final int resourceId129 = 0x1;

    public static final int resourceId130 = 0x0;

    public static final int resourceId131 = 0x6;

    public static final int resourceId132 = 0x6;

    public static final int resourceId133 = 0x2a;

    public static final int resourceId134 = 0x10;

    public static final int resourceId135 = 0x1;

    public static final int resourceId136 = 0x7;

    public static final int resourceId137 = 0x7;

    public static final int resourceId138 = 0x2b;

    public static final int resourceId139 = 0x11;

    public static final int resourceId140 = 0x0;

    public static final int resourceId141 = 0x2;

    public static final int resourceId142 = 0x8;

    public static final int resourceId143 = 0x0;

    public static final int resourceId144 = 0x8;

    public static final int resourceId145 = 0x2c;

    public static final int resourceId146 = 0x12;

    public static final int resourceId147 = 0x1;

    public static final int resourceId148 = 0x3;

    public static final int resourceId149 = 0x9;

    public static final int resourceId150 = 0x9;

    public static final int resourceId151 = 0x2d;

    public static final int resourceId152 = 0x13;

    public static final int resourceId153 = 0x0;

    public static final int resourceId154 = 0x2;

    public static final int resourceId155 = 0x4;

    public static final int resourceId156 = 0xa;

    public static final int resourceId157 = 0xa;

    public static final int resourceId158 = 0x2e;

    public static final int resourceId159 = 0x14;

    public static final int resourceId160 = 0x1;

    public static final int resourceId161 = 0x3;

    public static final int resourceId162 = 0x5;

    public static final int resourceId163 = 0xc;

    public static final int resourceId164 = 0x2f;

    public static final int resourceId165 = 0x15;

    public static final int resourceId166 = 0x4;

    public static final int resourceId167 = 0x6;

    public static final int resourceId168 = 0x0;

    public static final int resourceId169 = 0xe;

    public static final int resourceId170 = 0x30;

    public static final int resourceId171 = 0x17;

    public static final int resourceId172 = 0x0;

    public static final int resourceId173 = 0x5;

    public static final int resourceId174 = 0x7;

    public static final int resourceId175 = 0x1;

    public static final int resourceId176 = 0x31;

    public static final int resourceId177 = 0x1;

    public static final int resourceId178 = 0x6;

    public static final int resourceId179 = 0x8;

    public static final int resourceId180 = 0x0;

    public static final int resourceId181 = 0x2;

    public static final int resourceId182 = 0x0;

    public static final int resourceId183 = 0x32;

    public static final int resourceId184 = 0x2;

    public static final int resourceId185 = 0x7;

    public static final int resourceId186 = 0x9;

    public static final int resourceId187 = 0x1;

    public static final int resourceId188 = 0x3;

    public static final int resourceId189 = 0x33;

    public static final int resourceId190 = 0x8;

    public static final int resourceId191 = 0xa;

    public static final int resourceId192 = 0x4;

    public static final int resourceId193 = 0x0;

    public static final int resourceId194 = 0x34;

    public static final int resourceId195 = 0x0;

    public static final int resourceId196 = 0x9;

    public static final int resourceId197 = 0xb;

    public static final int resourceId198 = 0x0;

    public static final int resourceId199 = 0x5;

    public static final int resourceId200 = 0x1;

    public static final int resourceId201 = 0x35;

    public static final int resourceId202 = 0x0;

    public static final int resourceId203 = 0x1;

    public static final int resourceId204 = 0xa;

    public static final int resourceId205 = 0xc;

    public static final int resourceId206 = 0x1;

    public static final int resourceId207 = 0x6;

    public static final int resourceId208 = 0x2;

    public static final int resourceId209 = 0x36;

    public static final int resourceId210 = 0x1;

    public static final int resourceId211 = 0x0;

    public static final int resourceId212 = 0x2;

    public static final int resourceId213 = 0xb;

    public static final int resourceId214 = 0xd;

    public static final int resourceId215 = 0x7;

    public static final int resourceId216 = 0x3;

    public static final int resourceId217 = 0x37;

    public static final int resourceId218 = 0x2;

    public static final int resourceId219 = 0x1;

    public static final int resourceId220 = 0x3;

    public static final int resourceId221 = 0xc;

    public static final int resourceId222 = 0xe;

    public static final int resourceId223 = 0x8;

    public static final int resourceId224 = 0x4;

    public static final int resourceId225 = 0x38;

    public static final int resourceId226 = 0x3;

    public static final int resourceId227 = 0x3;

    public static final int resourceId228 = 0x4;

    public static final int resourceId229 = 0xf;

    public static final int resourceId230 = 0xf;

    public static final int resourceId231 = 0x0;

    public static final int resourceId232 = 0x9;

    public static final int resourceId233 = 0x5;

    public static final int resourceId234 = 0x39;

    public static final int resourceId235 = 0x4;

    public static final int resourceId236 = 0x4;

    public static final int resourceId237 = 0x5;

    public static final int resourceId238 = 0x10;

    public static final int resourceId239 = 0x10;

    public static final int resourceId240 = 0x1;

    public static final int resourceId241 = 0x6;

    public static final int resourceId242 = 0x3a;

    public static final int resourceId243 = 0x5;

    public static final int resourceId244 = 0x5;

    public static final int resourceId245 = 0x6;

    public static final int resourceId246 = 0x13;

    public static final int resourceId247 = 0x2;

    public static final int resourceId248 = 0x7;

    public static final int resourceId249 = 0x3b;

    public static final int resourceId250 = 0x6;

    public static final int resourceId251 = 0x6;

    public static final int resourceId252 = 0x7;

    public static final int resourceId253 = 0x0;

    public static final int resourceId254 = 0x14;

    public static final int resourceId255 = 0x2;

    public static final int resourceId256 = 0x8;

    public static final int resourceId257 = 0x3e;

    public static final int resourceId258 = 0x7;

    public static final int resourceId259 = 0x7;

    public static final int resourceId260 = 0x8;

    public static final int resourceId261 = 0x15;

    public static final int resourceId262 = 0x0;

    public static final int resourceId263 = 0x3;

    public static final int resourceId264 = 0x9;

    public static final int resourceId265 = 0x3f;

    public static final int resourceId266 = 0x8;

    public static final int resourceId267 = 0x8;

    public static final int resourceId268 = 0x9;

    public static final int resourceId269 = 0x1;

    public static final int resourceId270 = 0x4;

    public static final int resourceId271 = 0xa;

    public static final int resourceId272 = 0x40;

    public static final int resourceId273 = 0x9;

    public static final int resourceId274 = 0xa;

    public static final int resourceId275 = 0x0;

    public static final int resourceId276 = 0x2;

    public static final int resourceId277 = 0x5;

    public static final int resourceId278 = 0xb;

    public static final int resourceId279 = 0x41;

    public static final int resourceId280 = 0xa;

    public static final int resourceId281 = 0xb;

    public static final int resourceId282 = 0x1;

    public static final int resourceId283 = 0x6;

    public static final int resourceId284 = 0xc;

    public static final int resourceId285 = 0x42;

    public static final int resourceId286 = 0x0;

    public static final int resourceId287 = 0xb;

    public static final int resourceId288 = 0xc;

    public static final int resourceId289 = 0x0;

    public static final int resourceId290 = 0x2;

    public static final int resourceId291 = 0xd;

    public static final int resourceId292 = 0x43;

    public static final int resourceId293 = 0x1;

    public static final int resourceId294 = 0xc;

    public static final int resourceId295 = 0xd;

    public static final int resourceId296 = 0x1;

    public static final int resourceId297 = 0x3;

    public static final int resourceId298 = 0x0;

    public static final int resourceId299 = 0xe;

    public static final int resourceId300 = 0x44;

    public static final int resourceId301 = 0x2;

    public static final int resourceId302 = 0xd;

    public static final int resourceId303 = 0xe;

    public static final int resourceId304 = 0x2;

    public static final int resourceId305 = 0x1;

    public static final int resourceId306 = 0xf;

    public static final int resourceId307 = 0x45;

    public static final int resourceId308 = 0xe;

    public static final int resourceId309 = 0xf;

    public static final int resourceId310 = 0x1;

    public static final int resourceId311 = 0x2;

    public static final int resourceId312 = 0x0;

    public static final int resourceId313 = 0x10;

    /**
     * 0x46 is 70, the last scalar declared but not the largest, since resourceId007 holds 71.
     * Declaration order here does not follow value order.
     */
    public static final int resourceId314 = 0x46;

    /**
     * An array field that is final only fixes which array the name refers to. Its elements can
     * still be overwritten by any code, and every reader shares this one object, so a write is
     * seen by all readers. Copy it, for example with clone(), before changing entries. The entries
     * rise strictly from 0x7f030069 to 0x7f03046e, so Arrays.binarySearch returns correct
     * positions here. Inserting a value out of order would break that.
     */
    public static final int[] attributeGroup001 = {
            0x7f030069, 0x7f030070, 0x7f030071, 0x7f03012b,
            0x7f03012c, 0x7f03012d, 0x7f03012e, 0x7f03012f,
            0x7f030130, 0x7f030157, 0x7f03016d, 0x7f03016e,
            0x7f03018e, 0x7f030206, 0x7f03020e, 0x7f030214,
            0x7f030215, 0x7f030219, 0x7f03022a, 0x7f030240,
            0x7f0302b5, 0x7f030340, 0x7f030374, 0x7f03037b,
            0x7f03037c, 0x7f0303e7, 0x7f0303eb, 0x7f030460,
            0x7f03046e,
    };

    /**
     * The trailing comma adds no element, so this array has length 1 and its only index is 0. The
     * same value 0x10100b3 also opens attributeGroup043, attributeGroup068 and attributeGroup101.
     */
    public static final int[] attributeGroup002 = {
            0x10100b3,
    };

    /**
     * A one-element array holding 0x101013f. That value appears again inside attributeGroup027,
     * attributeGroup038, attributeGroup039, attributeGroup041, attributeGroup132 and
     * attributeGroup135, at a different index in each.
     */
    public static final int[] attributeGroup003 = {
            0x101013f,
    };

    /**
     * This array is empty, so its length is 0. A for loop over it runs zero times, and reading
     * index 0 throws ArrayIndexOutOfBoundsException. Code must check the length before taking a
     * first element.
     */
    public static final int[] attributeGroup004 = {
    };

    /**
     * Five of these six values also occur in attributeGroup001, but at other positions. For
     * example, 0x7f030206 is index 3 here and index 13 there. An index found in one array is never
     * valid for another without searching again.
     */
    public static final int[] attributeGroup005 = {
            0x7f030069, 0x7f030070, 0x7f0300eb, 0x7f030206,
            0x7f0303eb, 0x7f03046e,
    };

    public static final int[] attributeGroup006 = {
            0x7f0301ab, 0x7f030230,
    };

    /**
     * One 0x0101 entry comes first, then seven 0x7f03 entries in rising order. Ascending order
     * puts every lower-range value before any higher-range value because 0x01010000 is less than
     * 0x7f030000.
     */
    public static final int[] attributeGroup007 = {
            0x10100f2, 0x7f0300a6, 0x7f0300a9, 0x7f0302aa,
            0x7f0302ab, 0x7f03033b, 0x7f0303b3, 0x7f0303bb,
    };

    /**
     * The contents match attributeGroup123 element for element. Arrays.equals on the two returns
     * true, yet == returns false because each initializer creates its own array. Writing into one
     * leaves the other unchanged.
     */
    public static final int[] attributeGroup008 = {
            0x101011c, 0x1010194, 0x1010195, 0x1010196,
            0x101030c, 0x101030d,
    };

    /**
     * Two entries, 0x10100d0 at index 0 and 0x1010199 at index 1. The second value alone forms
     * attributeGroup124 and also opens attributeGroup010.
     */
    public static final int[] attributeGroup009 = {
            0x10100d0, 0x1010199,
    };

    public static final int[] attributeGroup010 = {
            0x1010199, 0x1010449, 0x101044a, 0x101044b,
    };

    /**
     * Three low-range values precede six high-range ones. Among them, 0x7f03018e is a value that
     * recurs in many arrays here, including attributeGroup046, where it is the only entry.
     */
    public static final int[] attributeGroup011 = {
            0x10100d4, 0x101048f, 0x1010540, 0x7f03018e,
            0x7f0301ac, 0x7f03029f, 0x7f0302a0, 0x7f0302a1,
            0x7f0303dd,
    };

    public static final int[] attributeGroup012 = {
            0x7f0303d4, 0x7f0303d5, 0x7f0303d9, 0x7f0303da,
    };

    public static final int[] attributeGroup013 = {
            0x7f03029c, 0x7f03029d, 0x7f03029e,
    };

    /**
     * Empty like attributeGroup004, but a separate array object. The two compare unequal with ==
     * and equal with Arrays.equals.
     */
    public static final int[] attributeGroup014 = {
    };

    public static final int[] attributeGroup015 = {
            0x1010119, 0x7f0303c8, 0x7f03045d, 0x7f03045e,
    };

    public static final int[] attributeGroup016 = {
            0x1010142, 0x7f030459, 0x7f03045a, 0x7f03045b,
    };

    /**
     * Only low-range values, seven of them. 0x1010034 at index 0 also opens attributeGroup017's
     * neighbour attributeGroup018 and several later arrays.
     */
    public static final int[] attributeGroup017 = {
            0x1010034, 0x101016d, 0x101016e, 0x101016f,
            0x1010170, 0x1010392, 0x1010393,
    };

    /**
     * Starts with 0x1010034, the same first entry as attributeGroup017, attributeGroup029,
     * attributeGroup086, attributeGroup113, attributeGroup114, attributeGroup133 and
     * attributeGroup135. Its last six values include attributeGroup130's final four. Here,
     * however, 0x7f03025a and 0x7f0302a3 sit between them, so those four are not contiguous in
     * this array.
     */
    public static final int[] attributeGroup018 = {
            0x1010034, 0x7f030063, 0x7f030064, 0x7f030065,
            0x7f030066, 0x7f030067, 0x7f03017b, 0x7f03017c,
            0x7f03017d, 0x7f03017e, 0x7f030180, 0x7f030181,
            0x7f030182, 0x7f030183, 0x7f030192, 0x7f0301cc,
            0x7f0301f0, 0x7f0301f9, 0x7f03025a, 0x7f0302a3,
            0x7f030416, 0x7f030447,
    };

    /**
     * Holds 127 entries, indices 0 to 126, in strictly rising order. The dense opening run from
     * 0x7f030001 skips 0x7f03000e, which appears instead in attributeGroup090. An index therefore
     * cannot be computed as an offset from 0x7f030001 beyond 0x7f03000d.
     */
    public static final int[] attributeGroup019 = {
            0x1010057, 0x10100ae, 0x7f030001, 0x7f030002,
            0x7f030003, 0x7f030004, 0x7f030005, 0x7f030006,
            0x7f030007, 0x7f030008, 0x7f030009, 0x7f03000a,
            0x7f03000b, 0x7f03000c, 0x7f03000d, 0x7f03000f,
            0x7f030010, 0x7f030011, 0x7f030012, 0x7f030013,
            0x7f030014, 0x7f030015, 0x7f030016, 0x7f030017,
            0x7f030018, 0x7f030019, 0x7f03001a, 0x7f03001b,
            0x7f03001c, 0x7f03001d, 0x7f03001e, 0x7f03001f,
            0x7f030020, 0x7f030021, 0x7f030025, 0x7f03004e,
            0x7f03004f, 0x7f030050, 0x7f030051, 0x7f030061,
            0x7f03008b, 0x7f03009e, 0x7f03009f, 0x7f0300a0,
            0x7f0300a1, 0x7f0300a2, 0x7f0300ab, 0x7f0300ac,
            0x7f0300bc, 0x7f0300c7, 0x7f0300f8, 0x7f0300f9,
            0x7f0300fa, 0x7f0300fc, 0x7f0300fd, 0x7f0300fe,
            0x7f0300ff, 0x7f030112, 0x7f030114, 0x7f03011f,
            0x7f03013a, 0x7f03016a, 0x7f03016b, 0x7f03016c,
            0x7f030170, 0x7f030175, 0x7f030187, 0x7f030188,
            0x7f03018b, 0x7f03018c, 0x7f03018d, 0x7f030214,
            0x7f030224, 0x7f0302a6, 0x7f0302a7, 0x7f0302a8,
            0x7f0302a9, 0x7f0302ac, 0x7f0302ad, 0x7f0302ae,
            0x7f0302af, 0x7f0302b0, 0x7f0302b1, 0x7f0302b2,
            0x7f0302b3, 0x7f0302b4, 0x7f03035a, 0x7f03035b,
            0x7f03035c, 0x7f030373, 0x7f030375, 0x7f030380,
            0x7f030383, 0x7f030384, 0x7f030385, 0x7f030398,
            0x7f030399, 0x7f03039a, 0x7f03039b, 0x7f0303c5,
            0x7f0303c6, 0x7f0303f2, 0x7f03042d, 0x7f03042f,
            0x7f030430, 0x7f030431, 0x7f030433, 0x7f030434,
            0x7f030435, 0x7f030436, 0x7f03043c, 0x7f03043d,
            0x7f030471, 0x7f030472, 0x7f030474, 0x7f030475,
            0x7f030499, 0x7f0304a9, 0x7f0304aa, 0x7f0304ab,
            0x7f0304ac, 0x7f0304ad, 0x7f0304ae, 0x7f0304af,
            0x7f0304b0, 0x7f0304b1, 0x7f0304b2,
    };

    public static final int[] attributeGroup020 = {
            0x7f03006a, 0x7f030074, 0x7f030075, 0x7f030077,
            0x7f030078, 0x7f030079, 0x7f030216, 0x7f030217,
            0x7f0302ff, 0x7f030348, 0x7f030497, 0x7f030498,
    };

    public static final int[] attributeGroup021 = {
            0x1010139, 0x7f03020b, 0x7f03022b, 0x7f03030b,
            0x7f0303ac, 0x7f0303ae, 0x7f03047d, 0x7f030480,
            0x7f030485,
    };

    /**
     * Contains the unbroken run 0x7f0301be through 0x7f0301c4, seven values at indices 3 to 9.
     * Within that run each entry is the previous one plus 1.
     */
    public static final int[] attributeGroup022 = {
            0x7f030026, 0x7f030072, 0x7f03018e, 0x7f0301be,
            0x7f0301bf, 0x7f0301c0, 0x7f0301c1, 0x7f0301c2,
            0x7f0301c3, 0x7f0301c4, 0x7f03020f, 0x7f030307,
            0x7f03033f, 0x7f030353, 0x7f030355, 0x7f030356,
            0x7f03038b,
    };

    public static final int[] attributeGroup023 = {
            0x1010140, 0x7f030123, 0x7f03023a,
    };

    /**
     * The first five entries match attributeGroup117's, and the two diverge at index 5: 0x7f030081
     * here and 0x7f03013c there. The seven values of attributeGroup060 sit here as one contiguous
     * run starting at index 14.
     */
    public static final int[] attributeGroup024 = {
            0x101011f, 0x1010120, 0x1010440, 0x7f030072,
            0x7f030080, 0x7f030081, 0x7f030082, 0x7f030083,
            0x7f030084, 0x7f030086, 0x7f030087, 0x7f030088,
            0x7f030089, 0x7f030200, 0x7f0302cc, 0x7f0302cd,
            0x7f0302ce, 0x7f030353, 0x7f030355, 0x7f030356,
            0x7f030359, 0x7f03039f, 0x7f0303a7, 0x7f0303ab,
    };

    public static final int[] attributeGroup025 = {
            0x7f030052,
    };

    public static final int[] attributeGroup026 = {
            0x7f03037f, 0x7f0303aa,
    };

    public static final int[] attributeGroup027 = {
            0x101013f, 0x1010140, 0x7f0300af, 0x7f0300b0,
            0x7f0300b1, 0x7f0300b3, 0x7f0300b4, 0x7f0300b5,
            0x7f030131, 0x7f030132, 0x7f030134, 0x7f030135,
            0x7f030137,
    };

    public static final int[] attributeGroup028 = {
            0x1010108, 0x7f0300b9, 0x7f0300ba, 0x7f0300bb,
    };

    /**
     * Seven low-range values, 0x1010034 through 0x10101e5, come first and the high-range values
     * follow. The pair 0x7f03039f, 0x7f0303a7, which forms attributeGroup083 by itself, appears
     * here too.
     */
    public static final int[] attributeGroup029 = {
            0x1010034, 0x1010095, 0x1010098, 0x10100ab,
            0x101011f, 0x101014f, 0x10101e5, 0x7f0300bf,
            0x7f0300c0, 0x7f0300c4, 0x7f0300c5, 0x7f0300c8,
            0x7f0300c9, 0x7f0300ca, 0x7f0300cc, 0x7f0300cd,
            0x7f0300ce, 0x7f0300cf, 0x7f0300d0, 0x7f0300d1,
            0x7f0300d2, 0x7f0300d7, 0x7f0300d8, 0x7f0300d9,
            0x7f0300db, 0x7f0300e4, 0x7f0300e5, 0x7f0300e6,
            0x7f0300e7, 0x7f0300e8, 0x7f0300e9, 0x7f0300ea,
            0x7f03019e, 0x7f03020c, 0x7f03021a, 0x7f03021e,
            0x7f03038d, 0x7f03039f, 0x7f0303a7, 0x7f0303b0,
            0x7f03043e, 0x7f030448,
    };

    public static final int[] attributeGroup030 = {
            0x7f0300be, 0x7f0300d3, 0x7f0300d4, 0x7f0300d5,
            0x7f03039d, 0x7f0303bc, 0x7f0303bd,
    };

    public static final int[] attributeGroup031 = {
            0x7f03022c, 0x7f03022e, 0x7f03022f,
    };

    public static final int[] attributeGroup032 = {
            0x7f0300e0, 0x7f0300e3,
    };

    public static final int[] attributeGroup033 = {
            0x7f0300e1, 0x7f0302eb, 0x7f03039e,
    };

    /**
     * Every entry is in the high range, in rising order from 0x7f0300ef to 0x7f030470. It shares
     * 0x7f030460 with attributeGroup001 and attributeGroup134.
     */
    public static final int[] attributeGroup034 = {
            0x7f0300ef, 0x7f0300f0, 0x7f0300f1, 0x7f030138,
            0x7f0301ae, 0x7f0301af, 0x7f0301b0, 0x7f0301b1,
            0x7f0301b2, 0x7f0301b3, 0x7f0301b4, 0x7f0301b5,
            0x7f0301bd, 0x7f0301fb, 0x7f030302, 0x7f030392,
            0x7f030394, 0x7f0303de, 0x7f030460, 0x7f030462,
            0x7f030463, 0x7f03046a, 0x7f03046d, 0x7f030470,
    };

    public static final int[] attributeGroup035 = {
            0x7f030264, 0x7f030265,
    };

    public static final int[] attributeGroup036 = {
            0x10101a5, 0x101031f, 0x1010647, 0x7f030053,
            0x7f030256,
    };

    public static final int[] attributeGroup037 = {
            0x1010107, 0x7f0300a3, 0x7f0300ad, 0x7f0300ae,
    };

    /**
     * Differs from attributeGroup041 by insertions, so equal values sit at shifted positions.
     * 0x101031f is index 13 here but index 15 in attributeGroup041, because 0x10101b5 and
     * 0x10101b6 come before it there. This array also ends with 0x7f03049a, which
     * attributeGroup041 lacks.
     */
    public static final int[] attributeGroup038 = {
            0x10100c4, 0x10100d0, 0x10100dc, 0x10100f4,
            0x10100f5, 0x10100f7, 0x10100f8, 0x10100f9,
            0x10100fa, 0x101011f, 0x1010120, 0x101013f,
            0x1010140, 0x101031f, 0x1010320, 0x1010321,
            0x1010322, 0x1010323, 0x1010324, 0x1010325,
            0x1010326, 0x1010327, 0x1010328, 0x10103b5,
            0x10103b6, 0x10103fa, 0x1010440, 0x7f030058,
            0x7f03007b, 0x7f03007c, 0x7f03007d, 0x7f0300b8,
            0x7f030127, 0x7f03017a, 0x7f0301dc, 0x7f0301dd,
            0x7f0301de, 0x7f0301df, 0x7f0301e0, 0x7f0301e1,
            0x7f0301e2, 0x7f0301e3, 0x7f0301e4, 0x7f0301e5,
            0x7f0301e6, 0x7f0301e7, 0x7f0301e8, 0x7f0301ea,
            0x7f0301eb, 0x7f0301ec, 0x7f0301ed, 0x7f0301ee,
            0x7f030266, 0x7f030267, 0x7f030268, 0x7f030269,
            0x7f03026a, 0x7f03026b, 0x7f03026c, 0x7f03026d,
            0x7f03026e, 0x7f03026f, 0x7f030270, 0x7f030271,
            0x7f030272, 0x7f030273, 0x7f030274, 0x7f030275,
            0x7f030276, 0x7f030277, 0x7f030278, 0x7f030279,
            0x7f03027a, 0x7f03027b, 0x7f03027c, 0x7f03027d,
            0x7f03027e, 0x7f03027f, 0x7f030280, 0x7f030281,
            0x7f030282, 0x7f030283, 0x7f030284, 0x7f030285,
            0x7f030286, 0x7f030287, 0x7f030288, 0x7f030289,
            0x7f03028a, 0x7f03028b, 0x7f03028c, 0x7f03028d,
            0x7f03028e, 0x7f03028f, 0x7f030291, 0x7f030292,
            0x7f030293, 0x7f030294, 0x7f030295, 0x7f030296,
            0x7f030297, 0x7f030298, 0x7f030335, 0x7f030336,
            0x7f030362, 0x7f030369, 0x7f030489, 0x7f03048b,
            0x7f03049a,
    };

    /**
     * Shares the long 0x7f030266 run with attributeGroup038 but adds 0x7f030124, 0x7f03025e and
     * 0x7f03029b. Its run also omits 0x7f030290, so positions inside the run do not follow the
     * values.
     */
    public static final int[] attributeGroup039 = {
            0x10100c4, 0x10100d5, 0x10100d6, 0x10100d7,
            0x10100d8, 0x10100d9, 0x10100dc, 0x101011f,
            0x1010120, 0x101013f, 0x1010140, 0x10103b3,
            0x10103b4, 0x1010440, 0x7f03007b, 0x7f03007c,
            0x7f03007d, 0x7f0300b8, 0x7f030124, 0x7f030127,
            0x7f0301dc, 0x7f0301dd, 0x7f0301de, 0x7f0301df,
            0x7f0301e0, 0x7f0301e1, 0x7f0301e2, 0x7f0301e3,
            0x7f0301e4, 0x7f0301e5, 0x7f0301e6, 0x7f0301e7,
            0x7f0301e8, 0x7f0301ea, 0x7f0301eb, 0x7f0301ec,
            0x7f0301ed, 0x7f0301ee, 0x7f03025e, 0x7f030266,
            0x7f030267, 0x7f030268, 0x7f030269, 0x7f03026a,
            0x7f03026b, 0x7f03026c, 0x7f03026d, 0x7f03026e,
            0x7f03026f, 0x7f030270, 0x7f030271, 0x7f030272,
            0x7f030273, 0x7f030274, 0x7f030275, 0x7f030276,
            0x7f030277, 0x7f030278, 0x7f030279, 0x7f03027a,
            0x7f03027b, 0x7f03027c, 0x7f03027d, 0x7f03027e,
            0x7f03027f, 0x7f030280, 0x7f030281, 0x7f030282,
            0x7f030283, 0x7f030284, 0x7f030285, 0x7f030286,
            0x7f030287, 0x7f030288, 0x7f030289, 0x7f03028a,
            0x7f03028b, 0x7f03028c, 0x7f03028d, 0x7f03028e,
            0x7f03028f, 0x7f030291, 0x7f030292, 0x7f030293,
            0x7f030294, 0x7f030295, 0x7f030296, 0x7f030297,
            0x7f030298, 0x7f03029b,
    };

    public static final int[] attributeGroup040 = {
            0x7f030129, 0x7f03036d,
    };

    /**
     * Rises strictly from 0x10100c4 to 0x7f03048b. It contains 0x7f030168, which attributeGroup038
     * does not.
     */
    public static final int[] attributeGroup041 = {
            0x10100c4, 0x10100d0, 0x10100dc, 0x10100f4,
            0x10100f5, 0x10100f7, 0x10100f8, 0x10100f9,
            0x10100fa, 0x101011f, 0x1010120, 0x101013f,
            0x1010140, 0x10101b5, 0x10101b6, 0x101031f,
            0x1010320, 0x1010321, 0x1010322, 0x1010323,
            0x1010324, 0x1010325, 0x1010326, 0x1010327,
            0x1010328, 0x10103b5, 0x10103b6, 0x10103fa,
            0x1010440, 0x7f030058, 0x7f03007b, 0x7f03007c,
            0x7f03007d, 0x7f0300b8, 0x7f030127, 0x7f030168,
            0x7f03017a, 0x7f0301dc, 0x7f0301dd, 0x7f0301de,
            0x7f0301df, 0x7f0301e0, 0x7f0301e1, 0x7f0301e2,
            0x7f0301e3, 0x7f0301e4, 0x7f0301e5, 0x7f0301e6,
            0x7f0301e7, 0x7f0301e8, 0x7f0301ea, 0x7f0301eb,
            0x7f0301ec, 0x7f0301ed, 0x7f0301ee, 0x7f030266,
            0x7f030267, 0x7f030268, 0x7f030269, 0x7f03026a,
            0x7f03026b, 0x7f03026c, 0x7f03026d, 0x7f03026e,
            0x7f03026f, 0x7f030270, 0x7f030271, 0x7f030272,
            0x7f030273, 0x7f030274, 0x7f030275, 0x7f030276,
            0x7f030277, 0x7f030278, 0x7f030279, 0x7f03027a,
            0x7f03027b, 0x7f03027c, 0x7f03027d, 0x7f03027e,
            0x7f03027f, 0x7f030280, 0x7f030281, 0x7f030282,
            0x7f030283, 0x7f030284, 0x7f030285, 0x7f030286,
            0x7f030287, 0x7f030288, 0x7f030289, 0x7f03028a,
            0x7f03028b, 0x7f03028c, 0x7f03028d, 0x7f03028e,
            0x7f03028f, 0x7f030291, 0x7f030292, 0x7f030293,
            0x7f030294, 0x7f030295, 0x7f030296, 0x7f030297,
            0x7f030298, 0x7f030335, 0x7f030336, 0x7f030362,
            0x7f030369, 0x7f030489, 0x7f03048b,
    };

    public static final int[] attributeGroup042 = {
            0x7f030255, 0x7f0303dc,
    };

    public static final int[] attributeGroup043 = {
            0x10100b3, 0x7f030261, 0x7f030262, 0x7f030263,
            0x7f030290, 0x7f030299, 0x7f03029a,
    };

    public static final int[] attributeGroup044 = {
            0x7f030060, 0x7f030151, 0x7f030152, 0x7f030153,
            0x7f030154, 0x7f030155, 0x7f030156, 0x7f030158,
            0x7f030159,
    };

    public static final int[] attributeGroup045 = {
            0x7f03005e, 0x7f03005f, 0x7f03007a, 0x7f0300f7,
            0x7f03017f, 0x7f0301ff, 0x7f0303c4, 0x7f03044a,
    };

    public static final int[] attributeGroup046 = {
            0x7f03018e,
    };

    /**
     * The seven values are written on one row. Row layout in the source has no effect on indices,
     * which follow only the written order.
     */
    public static final int[] attributeGroup047 = {
            0x7f0300ee, 0x7f03018e, 0x7f0301b6, 0x7f0301b7, 0x7f03020c, 0x7f0303b0, 0x7f0303b4,
    };

    /**
     * Index 0 holds 0x7f03007e and index 1 holds 0x7f03007f. attributeGroup050 holds only the
     * first of these, so index 1 exists here but not there.
     */
    public static final int[] attributeGroup048 = {
            0x7f03007e, 0x7f03007f,
    };

    public static final int[] attributeGroup049 = {
            0x101000e, 0x7f030072, 0x7f030073, 0x7f03008a,
            0x7f03018e, 0x7f03019e, 0x7f0301c5, 0x7f0301c6,
            0x7f03020c, 0x7f030218, 0x7f030301, 0x7f03037a,
            0x7f03038d, 0x7f03039f, 0x7f0303a7, 0x7f0303b0,
            0x7f030493,
    };

    public static final int[] attributeGroup050 = {
            0x7f03007e,
    };

    public static final int[] attributeGroup051 = {
            0x7f03024b, 0x7f0302a4,
    };

    /**
     * Seven consecutive values, so entry i equals 0x7f0301f1 + i. For example, index 3 holds
     * 0x7f0301f1 + 3 = 0x7f0301f4, and index 6 is the last.
     */
    public static final int[] attributeGroup052 = {
            0x7f0301f1, 0x7f0301f2, 0x7f0301f3, 0x7f0301f4, 0x7f0301f5, 0x7f0301f6, 0x7f0301f7,
    };

    public static final int[] attributeGroup053 = {
            0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f0301ef, 0x7f0301f8, 0x7f0301f9, 0x7f0301fa, 0x7f030490,
    };

    public static final int[] attributeGroup054 = {
            0x1010109, 0x1010200, 0x7f0301fd,
    };

    /**
     * 0x10100d1 is index 2 here. attributeGroup056 drops the middle value 0x10100d0, which moves
     * 0x10100d1 to index 1 there.
     */
    public static final int[] attributeGroup055 = {
            0x1010003, 0x10100d0, 0x10100d1,
    };

    public static final int[] attributeGroup056 = {
            0x1010003, 0x10100d1,
    };

    /**
     * Twelve low-range values split over two rows, ending at 0x1010513. Index 11 is the last valid
     * position.
     */
    public static final int[] attributeGroup057 = {
            0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512,
            0x1010513,
    };

    public static final int[] attributeGroup058 = {
            0x10101a5, 0x1010514,
    };

    public static final int[] attributeGroup059 = {
            0x7f030055, 0x7f03009d, 0x7f030139, 0x7f03014e, 0x7f030351, 0x7f03038e, 0x7f03038f, 0x7f030390, 0x7f0304a3,
    };

    public static final int[] attributeGroup060 = {
            0x7f0302cc, 0x7f0302cd, 0x7f0302ce, 0x7f030353, 0x7f030355, 0x7f030356, 0x7f030359,
    };

    /**
     * Indices 1 through 11, 0x1010320 to 0x1010440, are exactly the contents of attributeGroup136.
     * attributeGroup062 drops 0x1010320 and 0x1010321 from this opening.
     */
    public static final int[] attributeGroup061 = {
            0x101031f, 0x1010320, 0x1010321, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 0x10103fa,
            0x1010440, 0x7f030150, 0x7f0301fe, 0x7f030335, 0x7f030337, 0x7f030489, 0x7f03048b,
    };

    /**
     * The first 16 entries match attributeGroup064's. From index 16 on, this array holds
     * 0x7f0304a5 to 0x7f0304a8, while attributeGroup064 holds 0x7f0304a4 to 0x7f0304a7. Index 16
     * therefore reads different values in the two.
     */
    public static final int[] attributeGroup062 = {
            0x101031f, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 0x10103fa, 0x1010440, 0x7f030150, 0x7f0301fe, 0x7f030335, 0x7f030337, 0x7f030489, 0x7f03048b,
            0x7f0304a5, 0x7f0304a6, 0x7f0304a7, 0x7f0304a8,
    };

    public static final int[] attributeGroup063 = {
            0x7f030150, 0x7f03017a, 0x7f0301fe, 0x7f030253, 0x7f030337, 0x7f030362, 0x7f030364, 0x7f030365, 0x7f030366, 0x7f030367, 0x7f0303be, 0x7f030489,
    };

    public static final int[] attributeGroup064 = {
            0x101031f, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 0x10103fa, 0x1010440, 0x7f030150, 0x7f0301fe, 0x7f030335, 0x7f030337, 0x7f030489, 0x7f03048b,
            0x7f0304a4, 0x7f0304a5, 0x7f0304a6, 0x7f0304a7,
    };

    public static final int[] attributeGroup065 = {
            0x7f0301fe, 0x7f030337, 0x7f030338, 0x7f030339, 0x7f03034a, 0x7f03034c, 0x7f03034d, 0x7f03048d, 0x7f03048e, 0x7f03048f,
    };

    /**
     * The long run from 0x7f030266 skips 0x7f030285 (0x7f030284 is followed by 0x7f030286) and
     * skips 0x7f030290. Offsets from the run's start therefore stop matching values past those
     * points.
     */
    public static final int[] attributeGroup066 = {
            0x10100c4, 0x10100f4, 0x10100f5, 0x10100f7, 0x10100f8, 0x10100f9, 0x10100fa, 0x10103b5, 0x10103b6, 0x7f03007b,
            0x7f03007c, 0x7f03007d, 0x7f0300b8, 0x7f030127, 0x7f030266, 0x7f030267, 0x7f030268, 0x7f030269, 0x7f03026a, 0x7f03026b,
            0x7f03026c, 0x7f03026d, 0x7f03026e, 0x7f03026f, 0x7f030270, 0x7f030271, 0x7f030272, 0x7f030273, 0x7f030274, 0x7f030275,
            0x7f030276, 0x7f030277, 0x7f030278, 0x7f030279, 0x7f03027a, 0x7f03027b, 0x7f03027c, 0x7f03027d, 0x7f03027e, 0x7f03027f,
            0x7f030280, 0x7f030281, 0x7f030282, 0x7f030283, 0x7f030284, 0x7f030286, 0x7f030287, 0x7f030288, 0x7f030289, 0x7f03028a,
            0x7f03028b, 0x7f03028c, 0x7f03028d, 0x7f03028e, 0x7f03028f, 0x7f030291, 0x7f030292, 0x7f030293, 0x7f030294, 0x7f030295,
            0x7f030296, 0x7f030297, 0x7f030298, 0x7f030300, 0x7f030304, 0x7f03030a, 0x7f03030e,
    };

    public static final int[] attributeGroup067 = {
            0x10100af, 0x10100c4, 0x1010126, 0x1010127, 0x1010128, 0x7f03016e, 0x7f030173, 0x7f030305, 0x7f0303af,
    };

    public static final int[] attributeGroup068 = {
            0x10100b3, 0x10100f4, 0x10100f5, 0x1010181,
    };

    public static final int[] attributeGroup069 = {
            0x7f030229, 0x7f03022d,
    };

    public static final int[] attributeGroup070 = {
            0x10102ac, 0x10102ad,
    };

    public static final int[] attributeGroup071 = {
            0x7f03006b, 0x7f03006c, 0x7f03006d, 0x7f03006e,
    };

    public static final int[] attributeGroup072 = {
            0x7f0302cf, 0x7f0302d0, 0x7f0302d1, 0x7f0302d2, 0x7f0302d3, 0x7f0302d4,
    };

    public static final int[] attributeGroup073 = {
            0x1010220, 0x101048c, 0x7f0303b7, 0x7f0303b8, 0x7f0303b9, 0x7f0303ba,
    };

    public static final int[] attributeGroup074 = {
            0x10100d4, 0x10101b7, 0x10101b8, 0x10101b9, 0x10101ba, 0x10101e5, 0x7f030072, 0x7f030073, 0x7f030142, 0x7f03018e,
            0x7f030219, 0x7f03021b, 0x7f03021c, 0x7f03021d, 0x7f03021f, 0x7f030220, 0x7f03038d, 0x7f03039f,
            0x7f0303a7, 0x7f0303df, 0x7f0303e0, 0x7f03046f,
    };

    public static final int[] attributeGroup075 = {
            0x101000e, 0x7f0300bd, 0x7f03039d, 0x7f0303bd,
    };

    public static final int[] attributeGroup076 = {
            0x101020d, 0x7f03015c, 0x7f03015d, 0x7f03015e, 0x7f03015f, 0x7f030345, 0x7f030382, 0x7f0304b3, 0x7f0304b4, 0x7f0304b5,
    };

    public static final int[] attributeGroup077 = {
            0x10101b7, 0x10101b8, 0x10101b9, 0x10101ba, 0x7f030238, 0x7f030244, 0x7f030245, 0x7f03024c, 0x7f03024d, 0x7f030251,
    };

    public static final int[] attributeGroup078 = {
            0x10101e5, 0x7f0300b2, 0x7f0300bf, 0x7f0300c1, 0x7f0300c2, 0x7f0300c3, 0x7f0300c4, 0x7f03038d, 0x7f03039f, 0x7f0303a7, 0x7f0303d6, 0x7f0303df, 0x7f0303e0,
    };

    public static final int[] attributeGroup079 = {
            0x1010107, 0x7f0300a3, 0x7f0300a5, 0x7f0300a7, 0x7f0300a8, 0x7f0300ad, 0x7f0300b7, 0x7f0300c6, 0x7f0301a0, 0x7f0301a7, 0x7f030495,
    };

    public static final int[] attributeGroup080 = {
            0x7f0303d7, 0x7f0303d8,
    };

    public static final int[] attributeGroup081 = {
            0x7f03016f, 0x7f030171, 0x7f030172, 0x7f030174, 0x7f03025b,
    };

    public static final int[] attributeGroup082 = {
            0x7f0300ad, 0x7f030495,
    };

    /**
     * This two-value pair, 0x7f03039f then 0x7f0303a7, recurs adjacently in many arrays, among
     * them attributeGroup029, attributeGroup049, attributeGroup074, attributeGroup101,
     * attributeGroup116, attributeGroup117, attributeGroup120 and attributeGroup132.
     */
    public static final int[] attributeGroup083 = {
            0x7f03039f, 0x7f0303a7,
    };

    public static final int[] attributeGroup084 = {
            0x7f03044d, 0x7f03044e, 0x7f03044f, 0x7f030481, 0x7f030482, 0x7f030483,
    };

    /**
     * Differs from attributeGroup086 only at index 0, which holds 0x10104b6 here and 0x1010034
     * there. Indices 1 and 2 match.
     */
    public static final int[] attributeGroup085 = {
            0x10104b6, 0x101057f, 0x7f0302a3,
    };

    public static final int[] attributeGroup086 = {
            0x1010034, 0x101057f, 0x7f0302a3,
    };

    public static final int[] attributeGroup087 = {
            0x7f0300e2, 0x7f030254,
    };

    public static final int[] attributeGroup088 = {
            0x7f0302b6, 0x7f0302b8, 0x7f03033f, 0x7f0303e8, 0x7f030461,
    };

    public static final int[] attributeGroup089 = {
            0x101000e, 0x10100d0, 0x1010194, 0x10101de, 0x10101df, 0x10101e0,
    };

    /**
     * Holds 0x7f03000e at index 13, the value missing from attributeGroup019's otherwise dense
     * opening run.
     */
    public static final int[] attributeGroup090 = {
            0x1010002, 0x101000e, 0x10100d0, 0x1010106, 0x1010194, 0x10101de, 0x10101df, 0x10101e1, 0x10101e2, 0x10101e3, 0x10101e4, 0x10101e5, 0x101026f, 0x7f03000e, 0x7f030022,
            0x7f030024, 0x7f030054, 0x7f03012a, 0x7f03021f, 0x7f030220, 0x7f030349, 0x7f0303ad, 0x7f030477,
    };

    public static final int[] attributeGroup091 = {
            0x10100ae, 0x101012c, 0x101012d, 0x101012e, 0x101012f, 0x1010130, 0x1010131, 0x7f030379, 0x7f0303e1,
    };

    public static final int[] attributeGroup092 = {
            0x7f03030f, 0x7f030310, 0x7f030311, 0x7f030312, 0x7f030313, 0x7f030314,
    };

    public static final int[] attributeGroup093 = {
            0x7f030058, 0x7f03017a, 0x7f030334, 0x7f030336, 0x7f030362, 0x7f030489,
    };

    public static final int[] attributeGroup094 = {
            0x7f03034b, 0x7f03034e,
    };

    public static final int[] attributeGroup095 = {
            0x7f03005b, 0x7f03014f, 0x7f03025e, 0x7f030315, 0x7f030335, 0x7f0303b1,
    };

    public static final int[] attributeGroup096 = {
            0x7f030160, 0x7f03025f,
    };

    public static final int[] attributeGroup097 = {
            0x7f030413, 0x7f030414, 0x7f030415,
    };

    public static final int[] attributeGroup098 = {
            0x1010155, 0x1010159, 0x10101a5, 0x7f0302cb, 0x7f03039f,
    };

    public static final int[] attributeGroup099 = {
            0x7f030072, 0x7f03018e, 0x7f030236, 0x7f030237, 0x7f03023c, 0x7f03023d, 0x7f030241, 0x7f030242, 0x7f030243, 0x7f03024f,
            0x7f030250, 0x7f030251, 0x7f030259, 0x7f030306,
    };

    public static final int[] attributeGroup100 = {
            0x7f030205, 0x7f03023f, 0x7f030308, 0x7f030353, 0x7f030359,
    };

    public static final int[] attributeGroup101 = {
            0x10100b3, 0x10100d4, 0x10100dd, 0x101011f, 0x7f03008d, 0x7f030171, 0x7f030172, 0x7f030185, 0x7f03018e, 0x7f030205,
            0x7f030237, 0x7f030239, 0x7f03023b, 0x7f03023c, 0x7f03023d, 0x7f03023e, 0x7f030243, 0x7f030244, 0x7f030245, 0x7f030246,
            0x7f030247, 0x7f030248, 0x7f030249, 0x7f03024a, 0x7f03024e, 0x7f030251, 0x7f030252, 0x7f030306, 0x7f03039f, 0x7f0303a7,
            0x7f0303e2, 0x7f0303e3, 0x7f0303e4, 0x7f0303e5, 0x7f030478,
    };

    public static final int[] attributeGroup102 = {
            0x7f0300df, 0x7f030411,
    };

    public static final int[] attributeGroup103 = {
            0x7f030177, 0x7f030178, 0x7f030179, 0x7f0302a2, 0x7f0302fc, 0x7f030303, 0x7f03033a, 0x7f030343, 0x7f03034f, 0x7f030479, 0x7f03047a, 0x7f03047b,
    };

    public static final int[] attributeGroup104 = {
            0x1010176, 0x10102c9, 0x7f030350,
    };

    public static final int[] attributeGroup105 = {
            0x7f0303d3,
    };

    public static final int[] attributeGroup106 = {
            0x10100dc, 0x101031f, 0x7f030285, 0x7f030335, 0x7f03049a,
    };

    public static final int[] attributeGroup107 = {
            0x7f0302eb,
    };

    public static final int[] attributeGroup108 = {
            0x7f03030c, 0x7f030496,
    };

    public static final int[] attributeGroup109 = {
            0x7f030354, 0x7f03035a,
    };

    public static final int[] attributeGroup110 = {
            0x10100c4, 0x10100eb, 0x10100f1, 0x7f0301c7, 0x7f0301c8, 0x7f0301c9, 0x7f0301ca, 0x7f0301cb, 0x7f030260, 0x7f03038c,
            0x7f0303c3, 0x7f0303c9,
    };

    public static final int[] attributeGroup111 = {
            0x7f030231,
    };

    public static final int[] attributeGroup112 = {
            0x7f030085,
    };

    public static final int[] attributeGroup113 = {
            0x1010034, 0x101014f, 0x1010150, 0x7f030161, 0x7f030164, 0x7f03018e, 0x7f0301fc, 0x7f03020d, 0x7f03033f, 0x7f0303df, 0x7f0303e0, 0x7f03045f,
    };

    /**
     * The first source row holds 16 values and the second holds 11, for 27 in rising order.
     * 0x7f030205 and 0x7f03020d both occur here and in other arrays, at other indices.
     */
    public static final int[] attributeGroup114 = {
            0x1010034, 0x10100da, 0x101011f, 0x101014f, 0x1010150, 0x1010220, 0x1010264, 0x7f030056, 0x7f030057, 0x7f030062, 0x7f0300e4, 0x7f030122, 0x7f030163, 0x7f030201, 0x7f030205, 0x7f03020d,
            0x7f030221, 0x7f03025d, 0x7f03037d, 0x7f03037e, 0x7f030395, 0x7f030396, 0x7f030397, 0x7f0303e6, 0x7f0303ef, 0x7f030494, 0x7f03049b,
    };

    public static final int[] attributeGroup115 = {
            0x7f03013d, 0x7f03013e, 0x7f03013f, 0x7f030140, 0x7f030141, 0x7f030143, 0x7f030144, 0x7f030145, 0x7f030146, 0x7f030147,
    };

    public static final int[] attributeGroup116 = {
            0x7f030131, 0x7f030132, 0x7f030133, 0x7f030134, 0x7f030135, 0x7f030136, 0x7f030137, 0x7f03039f, 0x7f0303a7, 0x7f0303df, 0x7f0303e0,
    };

    public static final int[] attributeGroup117 = {
            0x101011f, 0x1010120, 0x1010440, 0x7f030072, 0x7f030080, 0x7f03013c, 0x7f03039f, 0x7f0303a7,
    };

    public static final int[] attributeGroup118 = {
            0x101000e, 0x1010024, 0x1010146, 0x10102de, 0x10102df, 0x7f030203, 0x7f030204, 0x7f030257, 0x7f030258, 0x7f03030d, 0x7f03044b, 0x7f03044c, 0x7f030450, 0x7f030451, 0x7f030452, 0x7f030456,
            0x7f030457, 0x7f030458, 0x7f03045c, 0x7f03047d, 0x7f03047e, 0x7f03047f, 0x7f030484,
    };

    public static final int[] attributeGroup119 = {
            0x7f0303c0, 0x7f0303c1, 0x7f0303c2,
    };

    public static final int[] attributeGroup120 = {
            0x101011f, 0x7f030023, 0x7f030059, 0x7f03006f, 0x7f030072, 0x7f030073, 0x7f03018e, 0x7f0302fd, 0x7f03039f, 0x7f0303a7,
    };

    public static final int[] attributeGroup121 = {
            0x10100b2, 0x1010176, 0x101017b, 0x1010262, 0x7f030374,
    };

    public static final int[] attributeGroup122 = {
            0x10100d0, 0x7f030128,
    };

    /**
     * Repeats attributeGroup008's six values in the same order but as a separate array. A write to
     * either one leaves the other unchanged.
     */
    public static final int[] attributeGroup123 = {
            0x101011c, 0x1010194, 0x1010195, 0x1010196, 0x101030c, 0x101030d,
    };

    /**
     * A single entry, 0x1010199, which is also the last entry of attributeGroup009 and the first
     * of attributeGroup010.
     */
    public static final int[] attributeGroup124 = {
            0x1010199,
    };

    public static final int[] attributeGroup125 = {
            0x7f030165,
    };

    public static final int[] attributeGroup126 = {
            0x1010124, 0x1010125, 0x1010142, 0x7f0303b2, 0x7f0303c7, 0x7f0303f0, 0x7f0303f1, 0x7f0303f3, 0x7f030453, 0x7f030454,
            0x7f030455, 0x7f03047c, 0x7f030486, 0x7f030487,
    };

    public static final int[] attributeGroup127 = {
            0x7f030495,
    };

    public static final int[] attributeGroup128 = {
            0x1010002, 0x10100f2, 0x101014f,
    };

    /**
     * Indices 0 to 21 hold 0x7f0303f4 + i, so index 21 holds 0x7f030409 because 0x409 - 0x3f4 =
     * 0x15 = 21. The run then skips 0x7f03040a and 0x7f03040d, so later entries no longer follow
     * that formula.
     */
    public static final int[] attributeGroup129 = {
            0x7f0303f4, 0x7f0303f5, 0x7f0303f6, 0x7f0303f7, 0x7f0303f8, 0x7f0303f9, 0x7f0303fa, 0x7f0303fb, 0x7f0303fc, 0x7f0303fd, 0x7f0303fe, 0x7f0303ff, 0x7f030400, 0x7f030401, 0x7f030402, 0x7f030403,
            0x7f030404, 0x7f030405, 0x7f030406, 0x7f030407, 0x7f030408, 0x7f030409, 0x7f03040b, 0x7f03040c, 0x7f03040e, 0x7f03040f, 0x7f030410,
    };

    public static final int[] attributeGroup130 = {
            0x1010095, 0x1010096, 0x1010097, 0x1010098, 0x101009a, 0x101009b, 0x1010161, 0x1010162, 0x1010163, 0x1010164, 0x10103ac, 0x1010585, 0x7f0301f0, 0x7f0301f9, 0x7f030416, 0x7f030447,
    };

    public static final int[] attributeGroup131 = {
            0x7f030442,
    };

    /**
     * Rows of 16 in the source give 4*16 + 8 = 72 entries. They rise strictly from 0x101000e, so
     * Arrays.binarySearch gives valid positions.
     */
    public static final int[] attributeGroup132 = {
            0x101000e, 0x101009a, 0x101011f, 0x101013f, 0x1010150, 0x1010157, 0x101015a, 0x7f030092, 0x7f030093, 0x7f030094, 0x7f030095, 0x7f030096, 0x7f030097, 0x7f030098, 0x7f030099, 0x7f03009a,
            0x7f03009b, 0x7f03009c, 0x7f030148, 0x7f030149, 0x7f03014a, 0x7f03014b, 0x7f03014c, 0x7f03014d, 0x7f030194, 0x7f030195, 0x7f030196, 0x7f030197, 0x7f030198, 0x7f030199, 0x7f03019a, 0x7f03019b,
            0x7f0301a1, 0x7f0301a2, 0x7f0301a3, 0x7f0301a4, 0x7f0301a5, 0x7f0301a6, 0x7f0301a8, 0x7f0301a9, 0x7f0301ad, 0x7f030207, 0x7f030208, 0x7f030209, 0x7f03020a, 0x7f030210, 0x7f030211, 0x7f030212,
            0x7f030213, 0x7f03035d, 0x7f03035e, 0x7f03035f, 0x7f030360, 0x7f030361, 0x7f03036a, 0x7f03036b, 0x7f03036c, 0x7f030376, 0x7f030377, 0x7f030378, 0x7f03039f, 0x7f0303a7, 0x7f0303cc, 0x7f0303cd,
            0x7f0303ce, 0x7f0303cf, 0x7f0303d0, 0x7f0303d1, 0x7f0303d2, 0x7f0303ec, 0x7f0303ed, 0x7f0303ee,
    };

    public static final int[] attributeGroup133 = {
            0x1010034, 0x7f03019c, 0x7f03019d,
    };

    public static final int[] attributeGroup134 = {
            0x10100af, 0x1010140, 0x7f0300a4, 0x7f0300ec, 0x7f0300ed, 0x7f03012b, 0x7f03012c, 0x7f03012d, 0x7f03012e, 0x7f03012f,
            0x7f030130, 0x7f0302b5, 0x7f0302b7, 0x7f0302fe, 0x7f030306, 0x7f03033d, 0x7f03033e, 0x7f030374, 0x7f0303e7, 0x7f0303e9,
            0x7f0303ea, 0x7f030460, 0x7f030464, 0x7f030465, 0x7f030466, 0x7f030467, 0x7f030468, 0x7f030469, 0x7f03046b, 0x7f03046c,
    };

    public static final int[] attributeGroup135 = {
            0x1010034, 0x1010098, 0x10100d5, 0x10100f6, 0x101013f, 0x1010140, 0x101014f, 0x7f030072,
    };

    /**
     * Eleven low-range values, identical to attributeGroup061 from index 1 through 11. Here they
     * start at index 0.
     */
    public static final int[] attributeGroup136 = {
            0x1010320, 0x1010321, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 0x10103fa, 0x1010440,
    };

    public static final int[] attributeGroup137 = {
            0x10100d0, 0x7f030068, 0x7f030125, 0x7f030126, 0x7f030189, 0x7f03025f, 0x7f030332, 0x7f030362, 0x7f0303ca, 0x7f030488, 0x7f03048a,
    };

    /**
     * Opens with 0x7f030128, the value that closes attributeGroup122.
     */
    public static final int[] attributeGroup138 = {
            0x7f030128, 0x7f030387, 0x7f030388, 0x7f030389, 0x7f03038a,
    };

    public static final int[] attributeGroup139 = {
            0x1010000, 0x10100da, 0x7f030354, 0x7f030357, 0x7f030449,
    };

    public static final int[] attributeGroup140 = {
            0x10100d4, 0x7f030072, 0x7f030073,
    };

    /**
     * One entry, 0x10100c4, which is also index 0 of attributeGroup038, attributeGroup039,
     * attributeGroup041, attributeGroup066 and attributeGroup110.
     */
    public static final int[] attributeGroup141 = {
            0x10100c4,
    };

    /**
     * The last array declared. Its first value, 0x10100d0, also occurs in attributeGroup009,
     * attributeGroup038, attributeGroup041, attributeGroup055, attributeGroup089,
     * attributeGroup090, attributeGroup122 and attributeGroup137.
     */
    public static final int[] attributeGroup142 = {
            0x10100d0, 0x10100f2, 0x10100f3,
    };

}
