package EvveTor;

import java.util.Locale;

/** Formats one value after a printf format such as "%.2f", always with a dot as decimal separator. */
public class PrintfFormat {
	
	private String fmt;
	
	public PrintfFormat(String thefmt) {
		fmt = thefmt;
	}
	
	public String sprintf(Object val) {
		return String.format(Locale.US, fmt, val);
	}
}
