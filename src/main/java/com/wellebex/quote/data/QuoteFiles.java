/*
 * Two constant lists of integer field ids for quote requests: a fuller default set, and a shorter
 * set whose ids all also appear in the first.
 */
package com.wellebex.quote.data;

public class QuoteFiles {

	/**
	 * 各种请求的默认字段
	 */
	public static final int[] REALTIME_FIELDS = {
		48,
		55,
		167,
		20032,
		10178,
		20059,
		10135,
		140,
		10018,
		31,
		332,
		333,
		10204,
		49,
		50,
		10068,
		10069,
		387,
		8504,
		30,
		20033,
		20034,
		20035,
		20036,
		20037,
		20038,
		20039,
		20063,
		110,
		20064,
		112,
		97,
		91,
		111,
		124,
		125,
		126,
		72,
		20028,
		20029,
		34,
		99,
		20063,
		94,
		45,
		1009,
		46,
		20100
	};

	/**
	 * Thirteen ids, each also present in REALTIME_FIELDS, though not in the same relative order.
	 */
	public static final int[] HUSHEN_MAIN_REALTIME_FIELDS = {
		48,
		55,
		167,
		10135,
		140,
		10018,
		31,
		10204,
		20037,
		20038,
		97,
		1009,
		126
	};
}
