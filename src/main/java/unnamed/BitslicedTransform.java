/*
 * Applies a fixed network of bitwise AND, OR, XOR and NOT steps to numbered word fields of a
 * CipherState held by reference. There are no branches, loops, shifts or arithmetic, so each bit
 * position of the words evolves independently and one call processes as many parallel lanes as the
 * words have bits. Many fields act as scratch registers that are overwritten again and again.
 * Others are updated in place by XORing a freshly built value into their prior contents, sometimes
 * followed by a complement. Later steps read values left by earlier ones, so the statements only
 * give their result in exactly this order. A second call starts from whatever the first one left,
 * so the outcome depends on how many times transform has run.
 */
package unnamed;

/**
 * One bitsliced mixing step over the words held in the shared cipher state.
 * The byte arrays passed in are not read or written; all work happens on the state.
 */
final class BitslicedTransform implements BlockTransform {

    /**
     * The constructor's state object itself, not a copy, so values left in its fields by earlier
     * code are the inputs here and every write made by transform is visible to any other holder of
     * the same object.
     */
    private CipherState state;

    /**
     * Stores the state without checking it; a null state would make the first field access in
     * transform throw NullPointerException.
     */
    BitslicedTransform(CipherState state) {
        this.state = state;
    }

    /**
     * Each statement reads fields as they stand at that moment, including values written a few
     * lines earlier in this same call, so moving, merging or reordering statements changes the
     * result. Only &, |, ^ and ~ are used, so bit i of any result depends only on bit i of the
     * operands; a word pair 1100 and 1010 behaves like four separate one-bit cases.
     */
    @Override
    public final void transform(final byte[] input, final byte[] output) {
			// x91, x95, x121, x28, x66, x123 and x177 are read here before this call writes them,
			// so they enter with the values left by earlier code. Trace on the low four bits: x95
			// = 0101 and x91 = 0011 give 0110, and with x121 = 0100 the masking step leaves 0010.
			state.x91 = state.x95 ^ state.x91;
			state.x91 = state.x91 & ~state.x121;
			state.x91 = state.x28 ^ state.x91;
			state.x66 = state.x91 ^ state.x66;
			state.x66 = state.x123 & ~state.x66;
			state.x66 = state.x177 ^ state.x66;
			// x46 is folded in place: the chain above is XORed into its previous value, and the
			// next block combines this new x46 with x164, x38 and x76 until x46 is reused as
			// scratch much further down.
			state.x46 = state.x66 ^ state.x46;
	
			// Builds two-input terms of x46 and x164: x66 is x46 AND NOT x164, x28 is their
			// overlap, and x95 reduces to x164 AND NOT x46 because x28 already holds that overlap.
			// With x46 = 1100 and x164 = 1010: x66 = 0100, x28 = 1000, x95 = 0010.
			state.x66 = state.x46 & ~state.x164;
			state.x177 = state.x38 & state.x66;
			state.x123 = state.x38 & ~state.x46;
			state.x91 = state.x38 & state.x46;
			state.x28 = state.x46 & state.x164;
			state.x95 = state.x164 & ~state.x28;
			// x131 and x173 are each XORed with x28 while still holding their values from before
			// the call, then mixed with x76, x38 and x30, none of which has been written yet in
			// this call.
			state.x131 = state.x28 ^ state.x131;
			state.x91 = state.x28 ^ state.x91;
			state.x33 = state.x76 & state.x91;
			state.x91 = state.x91 | state.x76;
			state.x185 = state.x38 & state.x28;
			state.x185 = state.x46 ^ state.x185;
			state.x185 = state.x185 | state.x76;
			state.x173 = state.x28 ^ state.x173;
			state.x74 = state.x76 & state.x173;
			state.x74 = state.x131 ^ state.x74;
			state.x85 = state.x173 | state.x76;
			state.x85 = state.x131 ^ state.x85;
			state.x58 = state.x46 ^ state.x58;
			state.x58 = state.x76 & state.x58;
			state.x58 = state.x173 ^ state.x58;
			// AND NOT x30 clears the lanes where x30 is 1; x30 keeps its incoming value until it
			// is folded much later, so all masks by x30 in these early blocks see the same word.
			state.x58 = state.x58 & ~state.x30;
			// x173 now holds x46 OR x164; a few lines down x164 is stripped from it, leaving x46
			// AND NOT x164, so the same name carries two different terms within this block.
			state.x173 = state.x46 | state.x164;
			state.x131 = state.x38 & ~state.x173;
			state.x131 = state.x164 ^ state.x131;
			state.x131 = state.x76 & state.x131;
			state.x187 = state.x38 & state.x173;
			state.x187 = state.x95 ^ state.x187;
			state.x94 = state.x76 | state.x187;
			state.x94 = state.x119 ^ state.x94;
			state.x131 = state.x187 ^ state.x131;
			state.x131 = state.x131 & ~state.x30;
			// Recomputes x38 AND x173 because x187 was folded with x95 just above; x173 must still
			// be the OR of x46 and x164 here, so this line has to stay before the next one clears
			// x164 from it.
			state.x187 = state.x38 & state.x173;
			state.x173 = state.x173 & ~state.x164;
			state.x187 = state.x173 ^ state.x187;
			state.x187 = state.x76 | state.x187;
			state.x119 = state.x38 & ~state.x173;
			state.x119 = state.x66 ^ state.x119;
			state.x119 = state.x119 & ~state.x76;

			// x99 is x164 AND NOT x46 and x6 absorbs it in place. x6 then feeds two chains, into
			// x73 and into x94, that differ only in their second term, x123 versus x46. The x73
			// chain consumes x94 from the block above, so it must finish before x94 is recomputed.
			state.x99 = state.x164 & ~state.x46;
			state.x6 = state.x99 ^ state.x6;
			state.x73 = state.x6 & ~state.x76;
			state.x73 = state.x123 ^ state.x73;
			state.x73 = state.x30 | state.x73;
			state.x73 = state.x94 ^ state.x73;
			state.x94 = state.x6 & ~state.x76;
			state.x94 = state.x46 ^ state.x94;
			state.x94 = state.x30 | state.x94;
			state.x123 = state.x38 & state.x99;
			state.x123 = state.x173 ^ state.x123;
			state.x119 = state.x123 ^ state.x119;
			state.x119 = state.x30 | state.x119;
			// Snapshot of x46 XOR x164 taken while both still hold their values from the top of
			// the call; later groups keep reading this x173 after x164 has been replaced, so there
			// it cannot be rebuilt from those fields.
			state.x173 = state.x46 ^ state.x164;
			state.x177 = state.x173 ^ state.x177;
			state.x185 = state.x177 ^ state.x185;
			state.x58 = state.x185 ^ state.x58;
			state.x185 = state.x38 & ~state.x173;
			state.x185 = state.x95 ^ state.x185;
			state.x187 = state.x185 ^ state.x187;
			state.x119 = state.x187 ^ state.x119;
			state.x187 = state.x38 & ~state.x173;
			state.x187 = state.x66 ^ state.x187;
			state.x187 = state.x76 & state.x187;
			state.x187 = state.x6 ^ state.x187;
			state.x187 = state.x187 & ~state.x30;
			state.x187 = state.x74 ^ state.x187;
			// x54 is still an incoming value here; the AND NOT keeps lanes where x54 is 1 and the
			// new x187 term is 0. For example, x54 = 1110 and x187 = 0110 give 1000.
			state.x187 = state.x54 & ~state.x187;
			state.x74 = state.x38 & state.x173;
			state.x74 = state.x66 ^ state.x74;
			state.x74 = state.x74 & ~state.x76;
			state.x74 = state.x28 ^ state.x74;
			state.x74 = state.x74 & ~state.x30;
			state.x74 = state.x85 ^ state.x74;
			state.x74 = state.x74 & state.x54;
			state.x74 = state.x119 ^ state.x74;
			// x129 is updated in place with the result of the x74 chain. This new x129 selects the
			// x143, x52, x49, x60, x128, x150, x65 and x146 chains that follow, and it is updated
			// a second time near the end of the call.
			state.x129 = state.x74 ^ state.x129;
			state.x143 = state.x143 & state.x129;
			state.x143 = state.x52 ^ state.x143;
			state.x52 = state.x129 & state.x126;
			state.x52 = state.x90 ^ state.x52;
			state.x49 = state.x129 & state.x49;
			state.x49 = state.x8 ^ state.x49;
			state.x49 = state.x161 & state.x49;
			state.x60 = state.x129 | state.x60;
			state.x60 = state.x126 ^ state.x60;
			state.x49 = state.x60 ^ state.x49;
			// XORs in x38 while it still holds its incoming value; x38 is overwritten later in the
			// call, so this step must stay ahead of that write.
			state.x49 = state.x49 ^ state.x38;
			// Derives the pairwise terms of x49 and x64 that the x132 block reuses. With x49 =
			// 1100 and x64 = 1010: x60 = 1000, x126 = x64 AND NOT x60 = 0010, x8 = 0100, x74 =
			// 0110, x119 = 1110 and x85 = 0010.
			state.x60 = state.x49 & state.x64;
			state.x126 = state.x64 & ~state.x60;
			state.x8 = state.x49 & ~state.x64;
			state.x90 = state.x14 & state.x49;
			state.x74 = state.x49 ^ state.x64;
			state.x119 = state.x64 | state.x49;
			state.x85 = state.x64 & ~state.x49;
			state.x128 = state.x129 & ~state.x128;
			state.x128 = state.x3 ^ state.x128;
			state.x128 = state.x161 & ~state.x128;
			state.x128 = state.x143 ^ state.x128;
			state.x24 = state.x128 ^ state.x24;
			// (x24 OR x86) XOR x86 reduces to x24 AND NOT x86: x24 = 1100 and x86 = 1010 give 1110
			// XOR 1010 = 0100.
			state.x128 = state.x24 | state.x86;
			state.x128 = state.x86 ^ state.x128;
			state.x128 = state.x128 & ~state.x44;
			// x143's earlier contents were consumed above, so it can now hold the complement of
			// x24; the rest of this group collects further x24/x86 terms masked by x44.
			state.x143 = ~state.x24;
			state.x3 = state.x86 & ~state.x24;
			state.x3 = state.x44 | state.x3;
			state.x66 = state.x86 ^ state.x24;
			state.x6 = state.x66 & state.x44;
			state.x185 = state.x24 | state.x86;

			// x150 reads its incoming value before being reused. The same pattern, AND or AND NOT
			// with x129, XOR a partner, mask with x161 and fold, repeats for x150/x65 into x93 and
			// for x146 into x42.
			state.x150 = state.x150 & state.x129;
			state.x150 = state.x168 ^ state.x150;
			state.x150 = state.x161 & ~state.x150;
			state.x65 = state.x129 & ~state.x65;
			state.x65 = state.x17 ^ state.x65;
			state.x150 = state.x65 ^ state.x150;
			state.x93 = state.x150 ^ state.x93;
			state.x150 = state.x93 & ~state.x122;
			state.x65 = state.x93 & ~state.x122;
			state.x146 = state.x146 & state.x129;
			state.x146 = state.x165 ^ state.x146;
			state.x146 = state.x161 & ~state.x146;
			state.x146 = state.x52 ^ state.x146;
			state.x42 = state.x146 ^ state.x42;
			state.x146 = state.x124 & ~state.x42;
			state.x52 = ~state.x42;

			// Uses the x173 snapshot and x123 from the first blocks. The chain ends by folding
			// into x121, which had only been read as an input so far; from here on the updated
			// x121 selects the terms of the next several groups.
			state.x165 = state.x38 & ~state.x173;
			state.x165 = state.x164 ^ state.x165;
			state.x165 = state.x165 | state.x76;
			state.x165 = state.x123 ^ state.x165;
			state.x131 = state.x165 ^ state.x131;
			state.x187 = state.x131 ^ state.x187;
			state.x121 = state.x187 ^ state.x121;

			// Each group below reads an incoming field, combines it with x121 by AND, AND NOT or
			// OR, XORs a partner and often masks with x97 or x83. Fields such as x183, x179, x96,
			// x142 and x138 are read once before being reused as scratch, so in each pair the read
			// must come before the overwrite.
			state.x183 = state.x183 & ~state.x121;
			state.x183 = state.x179 ^ state.x183;
			state.x179 = state.x121 | state.x88;
			state.x179 = state.x125 ^ state.x179;
			state.x179 = state.x97 & ~state.x179;
			state.x179 = state.x0 ^ state.x179;
			state.x179 = state.x179 | state.x83;
			state.x96 = state.x96 & ~state.x121;
			state.x96 = state.x138 ^ state.x96;
			state.x96 = state.x97 & ~state.x96;
			state.x142 = state.x121 & ~state.x142;
			state.x142 = state.x163 ^ state.x142;
			// x138 is overwritten only after its incoming value was consumed by the x96 chain a
			// few lines above.
			state.x138 = state.x88 & ~state.x121;
			state.x138 = state.x163 ^ state.x138;

			state.x92 = state.x121 | state.x92;
			state.x92 = state.x180 ^ state.x92;
			state.x92 = state.x97 & ~state.x92;
			state.x92 = state.x142 ^ state.x92;
			state.x48 = state.x121 | state.x48;
			state.x48 = state.x43 ^ state.x48;
			state.x48 = state.x48 & state.x97;
			state.x48 = state.x138 ^ state.x48;
			state.x48 = state.x48 | state.x83;
			state.x48 = state.x92 ^ state.x48;
			// x132 is updated in place. The long block after it forms products of the new x132
			// with the x49/x64 terms prepared earlier (x60, x119, x85, x8, x126) and masks several
			// of them with x14.
			state.x132 = state.x48 ^ state.x132;
			state.x48 = state.x132 & ~state.x49;
			state.x48 = state.x85 ^ state.x48;
			state.x48 = state.x14 & state.x48;
			state.x92 = state.x132 & ~state.x49;
			state.x92 = state.x49 ^ state.x92;
			state.x48 = state.x92 ^ state.x48;
			state.x138 = state.x132 & state.x60;
			state.x138 = state.x74 ^ state.x138;
			state.x90 = state.x138 ^ state.x90;
			state.x43 = state.x132 & ~state.x60;
			state.x142 = state.x43 & ~state.x14;
			state.x142 = state.x138 ^ state.x142;
			state.x43 = state.x14 | state.x43;
			state.x43 = state.x92 ^ state.x43;
			state.x92 = state.x132 & ~state.x119;
			state.x92 = state.x119 ^ state.x92;
			state.x92 = state.x92 | state.x14;
			state.x138 = state.x132 & state.x119;
			state.x138 = state.x8 ^ state.x138;
			state.x180 = state.x132 & state.x49;
			state.x180 = state.x74 ^ state.x180;
			state.x74 = state.x132 & ~state.x64;
			state.x74 = state.x64 ^ state.x74;
			state.x163 = state.x132 & ~state.x64;
			state.x163 = state.x163 & ~state.x14;
			state.x163 = state.x74 ^ state.x163;
			state.x74 = state.x132 & state.x60;
			state.x0 = state.x132 & state.x85;
			state.x0 = state.x64 ^ state.x0;
			state.x125 = state.x132 & ~state.x60;
			state.x125 = state.x85 ^ state.x125;
			state.x187 = state.x132 & state.x8;
			state.x131 = state.x132 & state.x64;
			state.x131 = state.x8 ^ state.x131;
			state.x131 = state.x131 & ~state.x14;
			state.x131 = state.x180 ^ state.x131;
			// x180's previous value was consumed on the line above; it now becomes x49 XOR x132
			// XOR x14.
			state.x180 = state.x49 ^ state.x132;
			state.x180 = state.x180 ^ state.x14;
			state.x126 = state.x126 ^ state.x132;
			state.x126 = state.x14 & ~state.x126;
			state.x126 = state.x74 ^ state.x126;
			// x119 still holds x64 OR x49, so x132 AND NOT x119 keeps lanes where x132 is 1 and
			// both x49 and x64 are 0. For example, x132 = 1111 with x119 = 1110 gives 0001.
			state.x119 = state.x132 & ~state.x119;
			state.x119 = state.x14 | state.x119;
			state.x119 = state.x0 ^ state.x119;
			state.x60 = state.x132 & state.x60;
			state.x60 = state.x64 ^ state.x60;
			state.x60 = state.x14 & state.x60;
			state.x60 = state.x74 ^ state.x60;

			// x88 still holds its incoming value because so far it has only been read. Folding
			// x121 into it and then into x96 has to happen before x88 is reused as scratch on the
			// next lines.
			state.x88 = state.x88 ^ state.x121;
			state.x96 = state.x88 ^ state.x96;
			state.x88 = state.x121 | state.x181;
			state.x88 = state.x18 ^ state.x88;
			state.x141 = state.x88 ^ state.x141;
			state.x141 = state.x141 & ~state.x83;
			state.x88 = state.x182 & ~state.x121;
			state.x88 = state.x184 ^ state.x88;
			// x164 is updated in place here, after the early uses of its incoming value, and its
			// complement is kept in x88. Later reads of x164 see the new value, while the x173
			// snapshot still carries the old one.
			state.x164 = state.x88 ^ state.x164;
			state.x88 = ~state.x164;
			state.x18 = state.x87 & state.x121;
			state.x18 = state.x57 ^ state.x18;
			state.x34 = state.x18 ^ state.x34;
			// Builds a two-input table of x34 and x124 for the x26 block. With x34 = 1100 and x124
			// = 1010: x18 = 0100, x0 = 0010, x8 = 1000, x165 = x124 AND NOT x8 = 0010, x123 =
			// 0110, x95 = 1110 and x177 = x95 AND NOT x124 = 0100.
			state.x18 = state.x34 & ~state.x124;
			state.x0 = state.x124 & ~state.x34;
			state.x8 = state.x34 & state.x124;
			state.x165 = state.x124 & ~state.x8;
			state.x123 = state.x34 ^ state.x124;
			state.x17 = state.x123 & state.x42;
			state.x168 = ~state.x34;
			state.x95 = state.x34 | state.x124;
			state.x177 = state.x95 & ~state.x124;
			state.x157 = state.x121 | state.x157;
			state.x157 = state.x114 ^ state.x157;
			state.x157 = state.x157 & state.x97;
			state.x182 = state.x121 & ~state.x182;
			state.x182 = state.x184 ^ state.x182;
			state.x108 = state.x182 ^ state.x108;
			// x182 and x184, both consumed just above, become x108 terms masked by x122 and x93;
			// x184 is read again by the x140 group near the end.
			state.x182 = state.x108 & state.x122;
			state.x184 = state.x108 & ~state.x93;
			state.x166 = state.x121 | state.x166;
			state.x166 = state.x162 ^ state.x166;
			state.x144 = state.x166 ^ state.x144;
			state.x141 = state.x144 ^ state.x141;
			state.x20 = state.x141 ^ state.x20;
			state.x19 = state.x19 & state.x121;
			state.x19 = state.x181 ^ state.x19;
			state.x19 = state.x97 & ~state.x19;
			state.x19 = state.x183 ^ state.x19;
			state.x19 = state.x19 & ~state.x83;
			state.x19 = state.x96 ^ state.x19;
			// x135 is updated in place. x19 then holds its overlap with x24, and the x2 block
			// reads that value before x19 is rewritten there.
			state.x135 = state.x19 ^ state.x135;
			state.x19 = state.x135 & state.x24;
			state.x162 = state.x162 & ~state.x121;
			state.x162 = state.x70 ^ state.x162;
			state.x157 = state.x162 ^ state.x157;
			state.x179 = state.x157 ^ state.x179;
			// x179 here is scratch. The XOR reads x46 as folded at the start of the call, which is
			// replaced a few groups later, so this line must stay before that rewrite.
			state.x179 = state.x179 ^ state.x46;
			state.x157 = state.x179 | state.x44;
			state.x162 = state.x179 & state.x44;
			state.x70 = ~state.x179;
			state.x87 = state.x121 | state.x87;
			state.x87 = state.x57 ^ state.x87;
			state.x149 = state.x87 ^ state.x149;
			state.x87 = ~state.x149;

			// Still reads incoming x38 and x76 and the x173 snapshot, and ends by folding into x9.
			// The x9/x89 terms that follow overwrite x38, x76 and x28, so their old values cannot
			// be read after this group.
			state.x173 = state.x38 & state.x173;
			state.x173 = state.x99 ^ state.x173;
			state.x173 = state.x76 & state.x173;
			state.x46 = state.x38 & ~state.x46;
			state.x46 = state.x28 ^ state.x46;
			state.x173 = state.x46 ^ state.x173;
			state.x173 = state.x30 | state.x173;
			state.x33 = state.x46 ^ state.x33;
			state.x173 = state.x33 ^ state.x173;
			state.x173 = state.x54 & ~state.x173;
			state.x173 = state.x58 ^ state.x173;
			state.x9 = state.x173 ^ state.x9;
			state.x173 = state.x9 | state.x89;
			state.x58 = state.x115 | state.x173;
			state.x58 = state.x9 ^ state.x58;
			state.x33 = state.x173 & state.x112;
			state.x173 = state.x112 & ~state.x173;
			state.x173 = state.x58 ^ state.x173;
			// Forms x9/x89 terms. x58 = x89 AND NOT x9, x28 = x89 AND NOT x58, which reduces to
			// x89 AND x9, then x38 = x9 AND NOT x89, x28 = x89 OR x38 and x76 = x9 XOR x89. With
			// x9 = 1100 and x89 = 1010: 0010, 1000, 0100, 1110 and 0110.
			state.x58 = state.x89 & ~state.x9;
			state.x28 = state.x89 & ~state.x58;
			state.x133 = state.x58 ^ state.x133;
			state.x133 = state.x133 & ~state.x112;
			state.x133 = state.x158 ^ state.x133;
			state.x118 = state.x58 ^ state.x118;
			state.x38 = state.x9 & ~state.x89;
			state.x76 = state.x112 & ~state.x38;
			state.x76 = state.x118 ^ state.x76;
			state.x35 = state.x76 ^ state.x35;
			state.x153 = state.x38 ^ state.x153;
			state.x153 = state.x112 & ~state.x153;
			state.x153 = state.x28 ^ state.x153;
			state.x153 = state.x134 & ~state.x153;
			state.x28 = state.x89 | state.x38;
			state.x76 = state.x9 ^ state.x89;
			state.x118 = state.x76 & ~state.x115;
			state.x118 = state.x76 ^ state.x118;
			state.x118 = state.x118 & state.x112;
			state.x118 = state.x158 ^ state.x118;
			state.x118 = state.x134 & ~state.x118;
			state.x118 = state.x173 ^ state.x118;
			state.x118 = state.x63 | state.x118;
			state.x109 = state.x76 ^ state.x109;
			state.x173 = state.x109 & ~state.x112;
			state.x173 = state.x109 ^ state.x173;
			state.x158 = state.x109 & state.x112;
			state.x109 = state.x112 & ~state.x109;
			state.x109 = state.x58 ^ state.x109;
			state.x58 = state.x115 | state.x76;
			state.x58 = state.x38 ^ state.x58;
			state.x58 = state.x112 & ~state.x58;
			state.x38 = state.x76 ^ state.x115;
			state.x33 = state.x38 ^ state.x33;
			state.x153 = state.x33 ^ state.x153;
			state.x118 = state.x153 ^ state.x118;
			// x26 is updated in place. The next block crosses it with the x34/x124 table (x95,
			// x18, x177, x8, x165, x123, x0) and with x42 and x135, masking most results by x42
			// before folding them together.
			state.x26 = state.x118 ^ state.x26;
			state.x118 = state.x135 & ~state.x26;
			state.x33 = state.x26 & state.x95;
			state.x38 = state.x26 & state.x18;
			state.x38 = state.x177 ^ state.x38;
			state.x99 = state.x26 & state.x34;
			state.x99 = state.x123 ^ state.x99;
			state.x99 = state.x99 & state.x42;
			state.x57 = state.x26 ^ state.x135;
			state.x96 = state.x26 & state.x124;
			state.x96 = state.x34 ^ state.x96;
			state.x183 = state.x96 & ~state.x42;
			state.x181 = state.x26 & ~state.x34;
			state.x181 = state.x18 ^ state.x181;
			state.x181 = state.x181 & ~state.x42;
			state.x177 = state.x26 & ~state.x177;
			state.x177 = state.x0 ^ state.x177;
			state.x177 = state.x177 & ~state.x42;
			state.x18 = state.x26 & ~state.x8;
			state.x18 = state.x95 ^ state.x18;
			state.x141 = state.x26 & state.x124;
			state.x183 = state.x141 ^ state.x183;
			state.x141 = state.x26 & ~state.x165;
			state.x141 = state.x123 ^ state.x141;
			state.x144 = state.x42 | state.x141;
			state.x166 = state.x26 & ~state.x34;
			state.x166 = state.x124 ^ state.x166;
			// x114 and x166 start from the same value, x42 OR x166, because each is then XORed
			// with a different term further down: x33 for one and x96 for the other.
			state.x114 = state.x42 | state.x166;
			state.x166 = state.x42 | state.x166;
			state.x0 = state.x26 & state.x0;
			state.x0 = state.x42 | state.x0;
			state.x175 = state.x26 & state.x135;
			state.x71 = state.x135 & ~state.x175;
			state.x104 = state.x105 & state.x175;
			state.x127 = state.x26 | state.x135;
			state.x101 = state.x127 & ~state.x135;
			state.x139 = state.x26 & ~state.x135;
			// x147 and x154 likewise start equal, at x105 AND x139, and diverge later in the x2
			// block.
			state.x147 = state.x105 & state.x139;
			state.x154 = state.x105 & state.x139;
			state.x156 = state.x26 & ~state.x165;
			state.x156 = state.x95 ^ state.x156;
			state.x0 = state.x156 ^ state.x0;
			state.x144 = state.x156 ^ state.x144;
			state.x156 = state.x26 & ~state.x95;
			state.x156 = state.x95 ^ state.x156;
			state.x156 = state.x42 | state.x156;
			state.x156 = state.x33 ^ state.x156;
			state.x33 = state.x26 & ~state.x165;
			state.x72 = state.x42 | state.x33;
			state.x72 = state.x141 ^ state.x72;
			state.x114 = state.x33 ^ state.x114;
			state.x33 = state.x26 & ~state.x123;
			state.x141 = state.x33 & ~state.x42;
			state.x141 = state.x18 ^ state.x141;
			state.x17 = state.x33 ^ state.x17;
			state.x33 = state.x26 & ~state.x124;
			state.x33 = state.x124 ^ state.x33;
			state.x33 = state.x33 & ~state.x42;
			state.x33 = state.x96 ^ state.x33;
			state.x96 = state.x26 & ~state.x34;
			state.x96 = state.x123 ^ state.x96;
			state.x166 = state.x96 ^ state.x166;
			// x42 is overwritten only after the x26 terms above have read its folded value; from
			// now on it holds a combination with x38 that the x4 group later reads.
			state.x42 = state.x96 & ~state.x42;
			state.x42 = state.x38 ^ state.x42;
			state.x177 = state.x96 ^ state.x177;
			state.x95 = state.x26 & state.x95;
			state.x95 = state.x8 ^ state.x95;
			state.x146 = state.x95 ^ state.x146;
			// x95's table value is no longer needed, so it is reused for x9 AND NOT x115. The
			// following lines finish the x9/x89/x112/x134/x63 network, which ends by folding into
			// x30.
			state.x95 = state.x9 & ~state.x115;
			state.x8 = state.x95 & state.x112;
			state.x8 = state.x134 & state.x8;
			state.x8 = state.x173 ^ state.x8;
			state.x8 = state.x63 | state.x8;
			state.x173 = state.x9 & state.x89;
			state.x36 = state.x173 ^ state.x36;
			state.x36 = state.x36 & state.x112;
			state.x173 = state.x9 & ~state.x115;
			state.x173 = state.x76 ^ state.x173;
			state.x58 = state.x173 ^ state.x58;
			state.x58 = state.x134 & ~state.x58;
			state.x58 = state.x109 ^ state.x58;
			state.x58 = state.x63 & state.x58;
			state.x58 = state.x153 ^ state.x58;
			// x30 is updated in place after its earlier uses as a mask. Then come x44/x30 terms:
			// with x44 = 1100 and x30 = 1010, x58 = 0110, x153 = 1000, x109 = 0100, x76 = 0010,
			// x96 = 1000, x18 = 1110 and x173 before masking = 1110.
			state.x30 = state.x58 ^ state.x30;
			state.x58 = state.x44 ^ state.x30;
			state.x153 = state.x44 & state.x30;
			state.x109 = state.x44 & ~state.x30;
			state.x173 = state.x30 | state.x109;
			state.x173 = state.x173 & ~state.x179;
			state.x76 = state.x30 & ~state.x44;
			state.x96 = state.x30 & ~state.x76;
			state.x38 = state.x96 & ~state.x179;
			state.x123 = state.x179 | state.x96;
			state.x18 = state.x44 | state.x30;
			state.x111 = ~state.x30;
			state.x69 = state.x115 | state.x9;
			state.x69 = state.x28 ^ state.x69;
			state.x28 = state.x112 | state.x69;
			state.x28 = state.x95 ^ state.x28;
			state.x28 = state.x134 & state.x28;
			state.x28 = state.x133 ^ state.x28;
			state.x8 = state.x28 ^ state.x8;
			// x40 is updated in place and x8 keeps its complement; the x2 block later masks
			// several of its terms with the new x40.
			state.x40 = state.x8 ^ state.x40;
			state.x8 = ~state.x40;
			state.x36 = state.x69 ^ state.x36;
			state.x36 = state.x134 & state.x36;
			state.x158 = state.x69 ^ state.x158;
			state.x36 = state.x158 ^ state.x36;
			state.x36 = state.x36 & ~state.x63;
			state.x36 = state.x35 ^ state.x36;
			// x12 is updated in place. The x12/x20 terms formed next are read by the x140 group
			// near the end: x36 = x20 AND NOT x12, x158 = XOR, x69 = x12 AND NOT x20, x28 = x12 OR
			// x20, x133 = NOT x12 and x95 = AND.
			state.x12 = state.x36 ^ state.x12;
			state.x36 = state.x20 & ~state.x12;
			state.x35 = state.x36 & ~state.x122;
			state.x158 = state.x12 ^ state.x20;
			state.x69 = state.x12 & ~state.x20;
			state.x28 = state.x69 | state.x20;
			state.x133 = ~state.x12;
			state.x95 = state.x20 & state.x12;

			state.x91 = state.x46 ^ state.x91;
			state.x94 = state.x91 ^ state.x94;
			state.x94 = state.x54 & state.x94;
			state.x94 = state.x73 ^ state.x94;
			// x61 is updated in place. The new x61 then selects terms of x100, x39, x136, x171,
			// x186, x151, x148, x110 and x102, several of which are read here as incoming values
			// before being overwritten later in the call.
			state.x61 = state.x94 ^ state.x61;
			state.x94 = state.x61 & ~state.x100;
			state.x94 = state.x136 ^ state.x94;
			state.x73 = state.x61 & ~state.x39;
			state.x73 = state.x1 ^ state.x73;
			state.x73 = state.x73 & ~state.x15;
			state.x73 = state.x81 ^ state.x73;
			state.x91 = state.x61 & ~state.x39;
			state.x91 = state.x39 ^ state.x91;
			state.x91 = state.x31 | state.x91;
			state.x46 = state.x61 & state.x136;
			state.x46 = state.x39 ^ state.x46;
			state.x98 = state.x61 & state.x171;
			state.x98 = state.x155 ^ state.x98;
			state.x113 = state.x98 ^ state.x113;
			state.x98 = state.x61 & ~state.x136;
			state.x98 = state.x1 ^ state.x98;
			state.x68 = state.x61 & state.x171;
			state.x91 = state.x68 ^ state.x91;
			state.x91 = state.x23 & state.x91;
			state.x68 = state.x61 & ~state.x186;
			state.x68 = state.x15 | state.x68;
			state.x68 = state.x46 ^ state.x68;
			state.x46 = state.x61 & ~state.x100;
			state.x46 = state.x155 ^ state.x46;
			state.x13 = state.x61 & state.x171;
			state.x13 = state.x100 ^ state.x13;
			state.x13 = state.x31 | state.x13;
			// x151 is read once as an incoming value and immediately reused. The chain folds into
			// x159, and its combinations with x86 and x24, masked by x44, fill the rest of this
			// group.
			state.x151 = state.x61 & ~state.x151;
			state.x151 = state.x130 ^ state.x151;
			state.x159 = state.x151 ^ state.x159;
			state.x151 = state.x159 & state.x86;
			state.x151 = state.x151 & ~state.x24;
			state.x151 = state.x86 ^ state.x151;
			state.x6 = state.x151 ^ state.x6;
			state.x130 = state.x86 & ~state.x159;
			state.x130 = state.x130 & ~state.x24;
			state.x130 = state.x86 ^ state.x130;
			state.x137 = state.x159 & ~state.x86;
			state.x116 = state.x137 & ~state.x24;
			state.x116 = state.x137 ^ state.x116;
			state.x128 = state.x116 ^ state.x128;
			state.x116 = state.x24 | state.x137;
			state.x116 = state.x86 ^ state.x116;
			state.x137 = state.x24 | state.x137;
			state.x79 = state.x159 | state.x86;
			state.x79 = state.x79 ^ state.x24;
			state.x79 = state.x79 & state.x44;
			state.x106 = state.x159 & ~state.x24;
			state.x106 = state.x86 ^ state.x106;
			state.x152 = state.x44 | state.x106;
			state.x152 = state.x151 ^ state.x152;
			state.x151 = state.x106 & ~state.x44;
			state.x151 = state.x86 ^ state.x151;
			state.x79 = state.x106 ^ state.x79;
			state.x106 = ~state.x159;
			state.x80 = state.x159 ^ state.x86;
			state.x185 = state.x80 ^ state.x185;
			state.x59 = state.x44 | state.x185;
			state.x59 = state.x137 ^ state.x59;
			state.x185 = state.x185 & ~state.x44;
			state.x137 = state.x24 | state.x80;
			state.x137 = state.x159 ^ state.x137;
			state.x16 = state.x44 | state.x137;
			state.x16 = state.x86 ^ state.x16;
			state.x137 = state.x44 | state.x137;
			state.x137 = state.x116 ^ state.x137;
			state.x116 = state.x24 | state.x80;
			state.x116 = state.x86 ^ state.x116;
			// x86 is overwritten only after the last use of its incoming value. x116 XOR (x116 AND
			// NOT x44) reduces to x116 AND x44.
			state.x86 = state.x116 & ~state.x44;
			state.x86 = state.x116 ^ state.x86;
			state.x116 = state.x80 ^ state.x24;
			state.x3 = state.x116 ^ state.x3;
			state.x116 = state.x80 & ~state.x24;
			state.x116 = state.x159 ^ state.x116;
			state.x185 = state.x116 ^ state.x185;
			state.x80 = state.x80 & state.x44;
			state.x80 = state.x66 ^ state.x80;
			state.x159 = state.x159 & ~state.x44;
			state.x159 = state.x130 ^ state.x159;

			state.x148 = state.x61 & ~state.x148;
			state.x148 = state.x172 ^ state.x148;
			// x2 is updated in place. The block below crosses it with x135, x24, x127, x149, x105,
			// x10 and x40, reusing many fields as scratch, and folds results into x45, x147, x56
			// and x134.
			state.x2 = state.x148 ^ state.x2;
			state.x148 = state.x105 & state.x2;
			state.x148 = state.x57 ^ state.x148;
			state.x172 = state.x135 & state.x2;
			state.x101 = state.x2 | state.x101;
			state.x101 = state.x118 ^ state.x101;
			state.x130 = state.x2 & ~state.x24;
			state.x66 = state.x130 ^ state.x135;
			state.x116 = state.x135 & state.x130;
			state.x116 = state.x130 ^ state.x116;
			state.x116 = state.x116 & state.x149;
			state.x130 = state.x127 & ~state.x2;
			state.x130 = state.x139 ^ state.x130;
			state.x75 = state.x2 | state.x71;
			state.x75 = state.x10 & ~state.x75;
			state.x175 = state.x175 ^ state.x2;
			state.x104 = state.x175 ^ state.x104;
			state.x104 = state.x10 & ~state.x104;
			state.x104 = state.x148 ^ state.x104;
			state.x148 = state.x2 | state.x127;
			state.x148 = state.x127 ^ state.x148;
			state.x147 = state.x148 ^ state.x147;
			state.x147 = state.x10 & state.x147;
			// x175 = x2 OR x24, which is read as such a few times before being masked to x2 AND
			// NOT x24. With x2 = 1100 and x24 = 1010: 1110, then 0100.
			state.x175 = state.x2 | state.x24;
			state.x169 = state.x135 & ~state.x175;
			state.x169 = state.x175 ^ state.x169;
			state.x169 = state.x149 | state.x169;
			state.x116 = state.x175 ^ state.x116;
			state.x120 = state.x135 & state.x175;
			state.x103 = state.x149 | state.x175;
			state.x25 = state.x135 & state.x175;
			state.x25 = state.x24 ^ state.x25;
			state.x169 = state.x25 ^ state.x169;
			state.x169 = state.x169 & ~state.x40;
			state.x175 = state.x175 & ~state.x24;
			state.x25 = state.x118 & ~state.x2;
			state.x25 = state.x57 ^ state.x25;
			state.x145 = state.x105 & ~state.x25;
			state.x77 = state.x105 & state.x25;
			state.x107 = ~state.x2;
			state.x188 = state.x2 | state.x127;
			state.x188 = state.x71 ^ state.x188;
			state.x188 = state.x105 & state.x188;
			state.x188 = state.x101 ^ state.x188;
			state.x101 = state.x2 | state.x135;
			state.x101 = state.x127 ^ state.x101;
			state.x170 = state.x105 & ~state.x101;
			state.x62 = state.x24 & ~state.x2;
			state.x189 = state.x135 & state.x62;
			state.x189 = state.x189 & ~state.x149;
			state.x190 = state.x149 | state.x62;
			state.x190 = state.x66 ^ state.x190;
			state.x66 = state.x135 & state.x62;
			state.x62 = state.x62 & state.x149;
			state.x191 = state.x139 & ~state.x2;
			state.x191 = state.x10 & ~state.x191;
			state.x192 = state.x2 ^ state.x24;
			state.x193 = state.x192 & ~state.x149;
			state.x194 = state.x135 & ~state.x192;
			state.x194 = state.x24 ^ state.x194;
			state.x62 = state.x194 ^ state.x62;
			state.x62 = state.x40 | state.x62;
			state.x62 = state.x116 ^ state.x62;
			state.x66 = state.x192 ^ state.x66;
			state.x193 = state.x66 ^ state.x193;
			state.x193 = state.x193 & ~state.x40;
			state.x66 = state.x127 & ~state.x2;
			state.x66 = state.x57 ^ state.x66;
			state.x66 = state.x105 & state.x66;
			state.x66 = state.x25 ^ state.x66;
			state.x75 = state.x66 ^ state.x75;
			state.x75 = state.x34 | state.x75;
			state.x57 = state.x57 & ~state.x2;
			state.x77 = state.x57 ^ state.x77;
			state.x71 = state.x2 | state.x71;
			state.x71 = state.x135 ^ state.x71;
			state.x66 = state.x71 | state.x105;
			state.x66 = state.x25 ^ state.x66;
			state.x191 = state.x66 ^ state.x191;
			state.x75 = state.x191 ^ state.x75;
			state.x45 = state.x75 ^ state.x45;
			state.x145 = state.x71 ^ state.x145;
			state.x127 = state.x127 & ~state.x2;
			state.x127 = state.x135 ^ state.x127;
			state.x170 = state.x127 ^ state.x170;
			state.x127 = state.x127 & ~state.x105;
			state.x127 = state.x101 ^ state.x127;
			state.x147 = state.x127 ^ state.x147;
			state.x147 = state.x34 | state.x147;
			// x127's earlier role is finished, so it now holds x2 AND x24; several chains read
			// this value before it is reduced again further down.
			state.x127 = state.x2 & state.x24;
			state.x101 = state.x149 | state.x127;
			state.x101 = state.x19 ^ state.x101;
			state.x101 = state.x40 | state.x101;
			state.x120 = state.x127 ^ state.x120;
			state.x19 = state.x135 & state.x127;
			state.x71 = state.x40 | state.x19;
			state.x101 = state.x19 ^ state.x101;
			state.x19 = state.x135 & ~state.x127;
			state.x19 = state.x2 ^ state.x19;
			state.x19 = state.x19 & ~state.x149;
			state.x19 = state.x120 ^ state.x19;
			state.x120 = state.x135 & ~state.x127;
			state.x120 = state.x149 | state.x120;
			state.x120 = state.x192 ^ state.x120;
			state.x71 = state.x120 ^ state.x71;
			state.x172 = state.x127 ^ state.x172;
			state.x120 = state.x135 & ~state.x127;
			state.x120 = state.x24 ^ state.x120;
			state.x189 = state.x120 ^ state.x189;
			state.x189 = state.x189 & ~state.x40;
			state.x189 = state.x190 ^ state.x189;
			// x24 AND NOT (x2 AND x24) reduces to x24 AND NOT x2; for example, x24 = 1010 and x2 =
			// 1100 give 0010.
			state.x127 = state.x24 & ~state.x127;
			state.x127 = state.x135 & ~state.x127;
			state.x127 = state.x175 ^ state.x127;
			state.x127 = state.x149 & ~state.x127;
			state.x175 = state.x135 & state.x2;
			state.x175 = state.x2 ^ state.x175;
			state.x175 = state.x175 & ~state.x149;
			state.x175 = state.x172 ^ state.x175;

			state.x172 = state.x135 & ~state.x2;
			state.x172 = state.x135 ^ state.x172;
			// x24 is reused as scratch only after all terms built from its folded value. The
			// result feeds x147, which is then XORed with x39 while x39 still holds its incoming
			// value.
			state.x24 = state.x172 & ~state.x105;
			state.x24 = state.x148 ^ state.x24;
			state.x24 = state.x10 & ~state.x24;
			state.x24 = state.x188 ^ state.x24;

			state.x147 = state.x24 ^ state.x147;

			state.x147 = state.x147 ^ state.x39;

			state.x172 = state.x105 & state.x172;
			state.x172 = state.x130 ^ state.x172;
			state.x172 = state.x10 & state.x172;
			state.x172 = state.x170 ^ state.x172;
			state.x172 = state.x172 & ~state.x34;
			state.x172 = state.x104 ^ state.x172;
			// x56 is updated in place and then complemented, so it ends as NOT(old x56 XOR x172).
			// With old x56 = 0110 and x172 = 0011, the low four bits become 1010.
			state.x56 = state.x172 ^ state.x56;
			state.x56 = ~state.x56;
			state.x118 = state.x118 & ~state.x2;
			state.x118 = state.x26 ^ state.x118;
			state.x154 = state.x118 ^ state.x154;
			state.x154 = state.x10 & ~state.x154;
			state.x154 = state.x145 ^ state.x154;
			state.x145 = state.x135 & state.x2;
			state.x145 = state.x192 ^ state.x145;
			state.x127 = state.x145 ^ state.x127;
			state.x169 = state.x127 ^ state.x169;
			state.x103 = state.x145 ^ state.x103;
			state.x103 = state.x103 & ~state.x40;
			state.x103 = state.x175 ^ state.x103;
			state.x149 = state.x145 & ~state.x149;
			state.x149 = state.x194 ^ state.x149;
			state.x149 = state.x40 | state.x149;
			state.x149 = state.x19 ^ state.x149;
			// x2 is reused only after the chains above have consumed it. Its last chain folds into
			// x134, which until now was read unchanged as a mask in the x9 network.
			state.x2 = state.x139 ^ state.x2;
			state.x2 = state.x105 & ~state.x2;
			state.x2 = state.x57 ^ state.x2;
			state.x2 = state.x10 & state.x2;
			state.x2 = state.x77 ^ state.x2;
			state.x2 = state.x34 | state.x2;
			state.x2 = state.x154 ^ state.x2;
			state.x134 = state.x2 ^ state.x134;

			// x136's incoming value has already been read by the x94, x46 and x98 chains; it is
			// replaced by x61 AND NOT that value, which the x171 group near the end reads.
			state.x136 = state.x61 & ~state.x136;
			state.x81 = state.x61 & ~state.x81;
			state.x81 = state.x7 ^ state.x81;
			state.x81 = state.x31 | state.x81;
			state.x81 = state.x98 ^ state.x81;
			state.x81 = state.x23 & ~state.x81;
			state.x98 = state.x61 & ~state.x7;
			state.x2 = state.x98 & ~state.x15;
			state.x2 = state.x61 ^ state.x2;
			state.x13 = state.x2 ^ state.x13;
			state.x13 = state.x23 & ~state.x13;
			state.x98 = state.x15 | state.x98;
			state.x1 = state.x61 & state.x1;
			state.x1 = state.x39 ^ state.x1;
			state.x1 = state.x1 & state.x15;
			state.x39 = state.x61 & ~state.x155;
			state.x39 = state.x7 ^ state.x39;
			state.x39 = state.x15 | state.x39;
			state.x39 = state.x94 ^ state.x39;
			state.x39 = state.x31 | state.x39;
			state.x39 = state.x68 ^ state.x39;
			state.x81 = state.x39 ^ state.x81;
			state.x50 = state.x81 ^ state.x50;
			state.x81 = ~state.x50;
			// x155 is folded with x61 only after its incoming value was read by the x98, x46 and
			// x39 chains.
			state.x155 = state.x155 ^ state.x61;
			state.x98 = state.x155 ^ state.x98;
			state.x110 = state.x61 & ~state.x110;
			state.x110 = state.x78 ^ state.x110;
			// x22 is updated in place and selects terms from the x132 block (x187, x90, x48, x125,
			// x85, x163, x74, x138). Several of these are masked by x30 before being folded into
			// x55, x29, x112 and x51.
			state.x22 = state.x110 ^ state.x22;
			state.x187 = state.x22 & ~state.x187;
			state.x187 = state.x142 ^ state.x187;
			state.x90 = state.x22 & ~state.x90;
			state.x90 = state.x92 ^ state.x90;
			state.x90 = state.x30 & state.x90;
			state.x48 = state.x22 & state.x48;
			state.x48 = state.x126 ^ state.x48;
			state.x90 = state.x48 ^ state.x90;
			state.x55 = state.x90 ^ state.x55;
			state.x55 = ~state.x55;
			state.x125 = state.x22 & state.x125;
			state.x125 = state.x119 ^ state.x125;
			state.x85 = state.x22 & state.x85;
			state.x85 = state.x43 ^ state.x85;
			state.x85 = state.x30 & ~state.x85;
			state.x85 = state.x187 ^ state.x85;
			state.x29 = state.x85 ^ state.x29;
			state.x163 = state.x22 & ~state.x163;
			state.x163 = state.x180 ^ state.x163;
			state.x74 = state.x22 & ~state.x74;
			state.x74 = state.x60 ^ state.x74;
			state.x74 = state.x74 & state.x30;
			state.x74 = state.x163 ^ state.x74;
			state.x112 = state.x74 ^ state.x112;
			state.x138 = state.x22 & state.x138;
			state.x138 = state.x131 ^ state.x138;
			state.x138 = state.x30 & ~state.x138;
			state.x138 = state.x125 ^ state.x138;
			state.x51 = state.x138 ^ state.x51;
			state.x51 = ~state.x51;
			state.x102 = state.x61 & state.x102;
			state.x102 = state.x27 ^ state.x102;
			// x4 is updated in place and selects the x26-block terms (x156, x17, x114, x144, x99,
			// x141, x181, x183), with x50 as a further mask, feeding x7, x161, x47 and x21.
			state.x4 = state.x102 ^ state.x4;
			state.x156 = state.x4 & ~state.x156;
			state.x156 = state.x72 ^ state.x156;
			state.x17 = state.x4 & state.x17;
			state.x17 = state.x42 ^ state.x17;
			state.x17 = state.x50 | state.x17;
			state.x114 = state.x4 & ~state.x114;
			state.x114 = state.x146 ^ state.x114;
			state.x114 = state.x114 & ~state.x50;
			state.x144 = state.x4 & ~state.x144;
			state.x144 = state.x177 ^ state.x144;
			state.x17 = state.x144 ^ state.x17;
			state.x7 = state.x17 ^ state.x7;
			state.x7 = ~state.x7;
			state.x99 = state.x4 & ~state.x99;
			state.x99 = state.x33 ^ state.x99;
			state.x141 = state.x4 & state.x141;
			state.x141 = state.x165 ^ state.x141;
			state.x141 = state.x50 | state.x141;
			state.x141 = state.x156 ^ state.x141;
			state.x161 = state.x141 ^ state.x161;
			state.x161 = ~state.x161;
			state.x181 = state.x4 & ~state.x181;
			state.x181 = state.x0 ^ state.x181;
			state.x114 = state.x181 ^ state.x114;
			state.x47 = state.x114 ^ state.x47;
			state.x183 = state.x4 & state.x183;
			state.x183 = state.x166 ^ state.x183;
			state.x183 = state.x50 | state.x183;
			state.x183 = state.x99 ^ state.x183;
			state.x21 = state.x183 ^ state.x21;
			// x183 becomes (x61 AND NOT x100) XOR x100, which reduces to x61 OR x100. x100 is
			// still incoming here: x61 = 1100 and x100 = 1010 give 0100 XOR 1010 = 1110.
			state.x183 = state.x61 & ~state.x100;
			state.x183 = state.x100 ^ state.x183;
			state.x176 = state.x183 ^ state.x176;
			state.x176 = state.x176 & ~state.x31;
			state.x176 = state.x73 ^ state.x176;
			state.x176 = state.x23 & ~state.x176;
			state.x1 = state.x183 ^ state.x1;
			state.x1 = state.x31 | state.x1;
			state.x1 = state.x113 ^ state.x1;
			state.x176 = state.x1 ^ state.x176;
			// x54 is updated in place. The following terms pair it with x30, x44, x18, x76, x58,
			// x109, x153 and x179, mask them by x164 and x49, and end in x157, x9, x121 and x129.
			state.x54 = state.x176 ^ state.x54;
			state.x176 = state.x44 ^ state.x54;
			state.x1 = state.x54 | state.x18;
			state.x1 = state.x58 ^ state.x1;
			state.x1 = state.x179 | state.x1;
			state.x113 = state.x54 | state.x30;
			state.x113 = state.x58 ^ state.x113;
			state.x38 = state.x113 ^ state.x38;
			state.x113 = state.x76 & ~state.x54;
			state.x173 = state.x113 ^ state.x173;
			state.x173 = state.x164 | state.x173;
			state.x73 = state.x54 | state.x76;
			state.x73 = state.x30 ^ state.x73;
			state.x100 = state.x58 & ~state.x54;
			state.x18 = state.x54 | state.x18;
			state.x18 = state.x44 ^ state.x18;
			state.x99 = state.x179 | state.x18;
			state.x157 = state.x18 ^ state.x157;
			state.x157 = state.x164 | state.x157;
			state.x50 = state.x153 & ~state.x54;
			state.x50 = state.x50 & ~state.x179;
			state.x50 = state.x164 | state.x50;
			state.x166 = state.x54 | state.x30;
			state.x166 = state.x96 ^ state.x166;
			state.x96 = state.x76 & ~state.x54;
			state.x96 = state.x76 ^ state.x96;
			state.x96 = state.x179 | state.x96;
			state.x114 = state.x30 & ~state.x54;
			state.x96 = state.x114 ^ state.x96;
			state.x114 = state.x54 | state.x30;
			state.x114 = state.x30 ^ state.x114;
			state.x114 = state.x114 & ~state.x179;
			state.x114 = state.x100 ^ state.x114;
			state.x100 = state.x109 & ~state.x54;
			state.x100 = state.x109 ^ state.x100;
			state.x181 = state.x179 | state.x100;
			state.x181 = state.x176 ^ state.x181;
			state.x176 = state.x44 & ~state.x54;
			state.x176 = state.x30 ^ state.x176;
			state.x1 = state.x176 ^ state.x1;
			state.x50 = state.x1 ^ state.x50;
			state.x176 = state.x179 & state.x176;
			state.x176 = state.x113 ^ state.x176;
			state.x157 = state.x176 ^ state.x157;
			state.x157 = state.x157 & ~state.x49;
			state.x44 = state.x54 | state.x44;
			state.x44 = state.x76 ^ state.x44;
			state.x99 = state.x44 ^ state.x99;
			state.x44 = state.x54 | state.x76;
			state.x44 = state.x44 & ~state.x179;
			state.x44 = state.x18 ^ state.x44;
			state.x44 = state.x164 | state.x44;
			state.x44 = state.x114 ^ state.x44;
			state.x157 = state.x44 ^ state.x157;
			// XORs in x61 as folded earlier, before x61 is rewritten in the last group, and
			// complements the result.
			state.x157 = state.x157 ^ state.x61;
			state.x157 = ~state.x157;
			state.x44 = ~state.x54;
			state.x114 = state.x76 & ~state.x54;
			state.x114 = state.x153 ^ state.x114;
			state.x153 = state.x179 | state.x114;
			state.x153 = state.x100 ^ state.x153;
			state.x153 = state.x153 & ~state.x164;
			state.x153 = state.x38 ^ state.x153;
			state.x114 = state.x114 & ~state.x179;
			state.x114 = state.x166 ^ state.x114;
			state.x114 = state.x114 & ~state.x164;
			state.x114 = state.x181 ^ state.x114;
			state.x181 = state.x109 & ~state.x54;
			state.x181 = state.x58 ^ state.x181;
			state.x162 = state.x181 ^ state.x162;
			state.x162 = state.x164 | state.x162;
			state.x162 = state.x96 ^ state.x162;
			state.x162 = state.x49 | state.x162;
			state.x162 = state.x153 ^ state.x162;
			state.x9 = state.x162 ^ state.x9;
			state.x179 = state.x181 & ~state.x179;
			state.x179 = state.x73 ^ state.x179;
			state.x173 = state.x179 ^ state.x173;
			state.x173 = state.x173 & ~state.x49;
			state.x173 = state.x114 ^ state.x173;
			// Second in-place update of x121 in this call; the value from the first update fed the
			// groups in between.
			state.x121 = state.x173 ^ state.x121;
			state.x76 = state.x54 | state.x76;
			state.x76 = state.x109 ^ state.x76;
			state.x123 = state.x76 ^ state.x123;
			state.x123 = state.x123 & ~state.x164;
			state.x123 = state.x99 ^ state.x123;
			state.x123 = state.x49 | state.x123;
			state.x123 = state.x50 ^ state.x123;
			// Second update of x129, followed by a complement; the groups in between read the
			// value from the first update.
			state.x129 = state.x123 ^ state.x129;
			state.x129 = ~state.x129;
			state.x183 = state.x15 | state.x183;
			state.x183 = state.x183 & ~state.x31;
			state.x183 = state.x98 ^ state.x183;
			state.x13 = state.x183 ^ state.x13;
			// x32 is updated in place and selects the x159/x86/x24 terms (x193, x137, x152, x159,
			// x103, x86, x59, x62, x16, x151, x101) to fold into x37, x89, x83, x137, x41, x67,
			// x84 and x101.
			state.x32 = state.x13 ^ state.x32;
			state.x193 = state.x32 | state.x193;
			state.x193 = state.x149 ^ state.x193;
			state.x37 = state.x193 ^ state.x37;
			state.x137 = state.x32 & ~state.x137;
			state.x137 = state.x6 ^ state.x137;
			state.x137 = state.x164 & ~state.x137;
			state.x152 = state.x32 & state.x152;
			state.x152 = state.x79 ^ state.x152;
			state.x152 = state.x152 & ~state.x164;
			state.x159 = state.x32 & state.x159;
			state.x159 = state.x164 | state.x159;
			state.x103 = state.x103 | state.x32;
			state.x103 = state.x169 ^ state.x103;
			state.x89 = state.x103 ^ state.x89;
			state.x86 = state.x32 & ~state.x86;
			state.x86 = state.x3 ^ state.x86;
			state.x152 = state.x86 ^ state.x152;
			state.x83 = state.x152 ^ state.x83;
			state.x83 = ~state.x83;
			state.x137 = state.x86 ^ state.x137;
			state.x137 = state.x137 ^ state.x31;
			state.x137 = ~state.x137;
			state.x59 = state.x32 & state.x59;
			state.x59 = state.x185 ^ state.x59;
			state.x159 = state.x59 ^ state.x159;
			state.x41 = state.x159 ^ state.x41;
			state.x62 = state.x62 & ~state.x32;
			state.x62 = state.x189 ^ state.x62;
			state.x67 = state.x62 ^ state.x67;
			state.x16 = state.x32 & ~state.x16;
			state.x16 = state.x128 ^ state.x16;
			// x164 is overwritten again, now as scratch: x16 AND NOT the updated x164, then XORed
			// with x151 and folded into x84.
			state.x164 = state.x16 & ~state.x164;
			state.x151 = state.x32 & ~state.x151;
			state.x151 = state.x80 ^ state.x151;
			state.x164 = state.x151 ^ state.x164;
			state.x84 = state.x164 ^ state.x84;
			state.x101 = state.x101 & ~state.x32;
			state.x101 = state.x71 ^ state.x101;
			state.x101 = state.x101 ^ state.x15;
			state.x101 = ~state.x101;
			
			// x171 and x186 still hold their incoming values here, having only been read with x61
			// earlier. They are reused only now, and the chain folds into x140 through x31 and
			// x91.
			state.x171 = state.x61 & state.x171;
			state.x171 = state.x186 ^ state.x171;
			state.x186 = state.x171 & ~state.x15;
			state.x186 = state.x136 ^ state.x186;
			state.x31 = state.x186 & ~state.x31;
			state.x171 = state.x15 | state.x171;
			state.x171 = state.x46 ^ state.x171;
			state.x31 = state.x171 ^ state.x31;
			state.x91 = state.x31 ^ state.x91;
			// x140 is updated in place. The remaining lines cross it with the x12/x20 terms, x93,
			// x108, x122 and x4, and fold results into x11 and x97.
			state.x140 = state.x91 ^ state.x140;
			state.x91 = state.x108 & ~state.x140;
			state.x95 = state.x95 & ~state.x140;
			state.x95 = state.x20 ^ state.x95;
			state.x95 = state.x95 & state.x122;
			state.x31 = state.x93 & state.x140;
			state.x171 = state.x31 & ~state.x122;
			state.x171 = state.x108 & state.x171;
			state.x171 = state.x132 & ~state.x171;
			state.x46 = state.x28 & ~state.x140;
			state.x46 = state.x20 ^ state.x46;
			state.x15 = state.x122 | state.x140;
			state.x186 = state.x15 & ~state.x108;
			state.x15 = state.x15 | state.x108;
			state.x136 = state.x20 & ~state.x140;
			state.x136 = state.x69 ^ state.x136;
			state.x136 = state.x122 & ~state.x136;
			state.x61 = state.x12 & ~state.x140;
			state.x61 = state.x20 ^ state.x61;
			state.x61 = state.x122 | state.x61;
			state.x61 = state.x158 ^ state.x61;
			state.x61 = state.x4 & ~state.x61;
			state.x71 = state.x140 | state.x20;
			state.x71 = state.x158 ^ state.x71;
			state.x164 = state.x71 & ~state.x122;
			state.x164 = state.x46 ^ state.x164;
			state.x95 = state.x71 ^ state.x95;
			state.x61 = state.x95 ^ state.x61;
			state.x95 = state.x93 & ~state.x140;
			state.x71 = state.x95 & ~state.x122;
			state.x71 = state.x31 ^ state.x71;
			state.x91 = state.x71 ^ state.x91;
			state.x71 = state.x108 & state.x95;
			state.x46 = state.x95 & ~state.x122;
			state.x184 = state.x46 ^ state.x184;
			state.x184 = state.x132 & state.x184;
			state.x184 = state.x186 ^ state.x184;
			state.x184 = state.x184 & ~state.x64;
			// x95 ends as (x93 AND NOT x140) XOR x122 XOR x108.
			state.x95 = state.x95 ^ state.x122;
			state.x95 = state.x95 ^ state.x108;
			state.x186 = state.x140 | state.x158;
			state.x186 = state.x20 ^ state.x186;
			state.x46 = state.x140 | state.x20;
			state.x46 = state.x36 ^ state.x46;
			state.x46 = state.x46 & ~state.x122;
			state.x151 = state.x140 | state.x12;
			state.x151 = state.x20 ^ state.x151;
			state.x151 = state.x122 & ~state.x151;
			state.x151 = state.x158 ^ state.x151;
			state.x151 = state.x4 & state.x151;
			state.x80 = state.x140 & ~state.x122;
			state.x80 = state.x31 ^ state.x80;
			state.x36 = state.x36 & ~state.x140;
			state.x36 = state.x122 | state.x36;
			state.x36 = state.x186 ^ state.x36;
			state.x151 = state.x36 ^ state.x151;
			state.x158 = state.x140 | state.x158;
			state.x158 = state.x12 ^ state.x158;
			state.x46 = state.x158 ^ state.x46;
			state.x46 = state.x4 & state.x46;
			state.x46 = state.x164 ^ state.x46;
			// Both folds read the same x46 and x61: x164 = (x46 AND x124) XOR x61 goes into x11,
			// and (x124 OR x46) XOR x61 goes into x97. The first must be computed before x46 is
			// overwritten.
			state.x164 = state.x46 & state.x124;
			state.x164 = state.x61 ^ state.x164;
			state.x11 = state.x164 ^ state.x11;
			state.x46 = state.x124 | state.x46;
			state.x46 = state.x61 ^ state.x46;
			state.x97 = state.x46 ^ state.x97;
			state.x136 = state.x158 ^ state.x136;
			state.x136 = state.x4 & ~state.x136;
			state.x158 = state.x122 | state.x140;
			// x46 ends as NOT x140; with x140 = 0101 in the low four bits, x46 gets 1010 there.
			state.x46 = ~state.x140;
    }
}
