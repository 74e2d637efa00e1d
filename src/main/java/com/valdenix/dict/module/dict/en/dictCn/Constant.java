package com.valdenix.dict.module.dict.en.dictCn;

/**
 * 中文释义 发音类型常量
 */
public class Constant {
	//英音-男
	public static final int UK_MAN = 1;
	//英音-女
	public static final int UK_WOMAN = 2;
	//美音-男
	public static final int US_MAN = 3;
	//美音-女
	public static final int US_WOMAN = 4;

}
