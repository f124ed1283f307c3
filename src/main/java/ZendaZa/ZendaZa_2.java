/*
 * Reversibly scrambles strings using two seeds. Encode reduces s1 and s2 modulo 255, seeds a
 * two-generator pseudo-random sequence with them, adds one sequence value per character position
 * modulo 256, and puts the two seeds in front. Decode reads the seeds back, regenerates the same
 * values and subtracts them. Encapsulate and Decapsulate add and remove a hexadecimal layer, and
 * both directions overwrite s1 and s2. main prints sample round trips.
 */
package ZendaZa;

public class ZendaZa_2 {

	/**
	 * Length of the offset table; positions past it reuse offsets, since indexes are taken modulo
	 * this size.
	 */
	public final int TRANSLATIONSIZE = 255;
	
	/**
	 * Generator state; Encode, Decode and every GetInt/GetDouble call overwrite them.
	 */
	public int s1,s2;
	
	public ZendaZa_2(boolean randomize) {
		if (!randomize) {
			s1=3;
			s2=4;
		} else {
			Randomize();
		}
	}
	
	public void SetSeed(int news1, int news2) {
		s1=news1;
		s2=news2;
	}
	
	/**
	 * Gives each seed a value from 0 to 254.
	 */
	public void Randomize() {
		s1=(int) (Math.random()*TRANSLATIONSIZE);
		s2=(int) (Math.random()*TRANSLATIONSIZE);
	}

    /**
     * Advances both generators with the same steps as GetInt and scales their difference z, at
     * most 2147483562, to a fraction just under 1.
     */
    double GetDouble()
    {
        // First Generator
        int k = (int) (s1 / 53668);
        s1 = 40014 * (s1 - k * 53668) - k * 12211;
        if (s1 < 0)
            s1 += 2147483563;

        // Second Generator
        k = (int) (s2 / 52774);
        s2 = 40692 * (s2 - k * 52774) - k * 3791;

        if (s2 < 0) s2 += 2147483399;

        int z = s1 - s2;
        if (z < 1) z += 2147483562;

        return z * 4.65661305956E-10;
    }


    int GetInt()
    {
        // First Generator
        int k = (int) (s1 / 53668);
        s1 = 40014 * (s1 - k * 53668) - k * 12211;
        if (s1 < 0)
            s1 += 2147483563;

        // Second Generator
        k = (int) (s2 / 52774);
        s2 = 40692 * (s2 - k * 52774) - k * 3791;

        if (s2 < 0) s2 += 2147483399;

        int z = s1 - s2;
        // Keeps z positive, from 1 to 2147483562, so GetInt()%255 in Encode lies in 0..254.
        if (z < 1) z += 2147483562;

        return z;
    }

    /* Encode values and convert them to hexadecimal */
    public String Encapsulate(String source) {
    	// The result is twice as long as Encode's output, two hex digits per character.
    	return EnHex(Encode(source));
    }
    
    public String Decapsulate(String source) {
    	return Decode(DeHex(source));
    }
    
    /* Scramble a string with a seeded translation table; the two seeds are prepended */
    public String Encode(String source) {
    	
    	if ((source==null)||(source.length()==0))
    		return null;
    	
    	// Reducing the seeds to 0..254 lets each fit in one character that Decode can read back.
    	int curs1=(int) Math.abs(s1)%255;
    	int curs2=(int) Math.abs(s2)%255;
    	
    	SetSeed(curs1,curs2);
    	
    	int srclen=source.length();
    	
    	int translation[] = new int[255];
    	
    	// Only the first min(255, length) entries are filled, and those are the only ones used,
    	// because indexes wrap at 255.
    	for (int i=0;i<Math.min(255,source.length());i++) {
    		translation[i]=GetInt()%255;
    	}
  
		StringBuffer res=new StringBuffer();
		
		res.append((char) curs1);
		res.append((char) curs2);

   	    for (int i=0;i<source.length();i++) {
    	   int curc=source.charAt(i);
    	   // The result keeps the low 8 bits of code plus offset, so 'A' (65) with offset 200
    	   // gives 265&0xFF = 9; characters above 255 lose their high bits.
    	   res.append((char) (((curc+translation[i%(TRANSLATIONSIZE)])&0xFF)));
    	}
    	
    	return res.toString();
    }

    /* Reverse Encode, reading the seeds from the first two characters */
    public String Decode(String source) {
    	
    	if ((source==null)||(source.length()<=2))
    		return null;
    	
    	// The seeds stored by Encode restart the generator at the same point, so the offsets match
    	// Encode's.
    	int curs1=(int) source.charAt(0);
    	int curs2=(int) source.charAt(1);
    	
    	SetSeed(curs1,curs2);
    	
    	int translation[] = new int[TRANSLATIONSIZE];
    	
    	for (int i=0;i<Math.min(255,source.length());i++) {
    		translation[i]=GetInt()%TRANSLATIONSIZE;
    	}
  
		StringBuffer res=new StringBuffer();

   	    for (int i=2;i<source.length();i++) {
    	   int curc=source.charAt(i);
    	   // Adding 256 keeps the sum non-negative before %256, reversing Encode: 9+256-200 = 65,
    	   // giving 'A' back.
    	   int inres=curc+256-translation[(i-2)%TRANSLATIONSIZE];
    	   res.append((char) (inres%256));
    	}
    	
    	return res.toString();
    }
    
    // return hexadecimal digit of int value (0-15)
    public char Val2Hex(int val) {
    	if (val < 10)
    		return (char) ('0'+val);
    	return (char) ('A'+(val-10));
    }

    // Encode to hexadecimal representation
    public String EnHex(String source) {
    	// Inputs of two characters or fewer give null, but any Encode output of a non-empty string
    	// has at least three.
    	if ((source==null)||(source.length()<=2))
    		return null;
    	
		StringBuffer res=new StringBuffer();
		
		for (int i=0;i<source.length();i++) {
			int val=source.charAt(i);
			// High nibble then low nibble, so 'A' (65) becomes "41".
			res.append(""+Val2Hex(val>>4)+Val2Hex(val%16));
		};
    	return res.toString();	
    }

    // return int value of hexadecimal digit
    public int Hex2Val(char in) {
    	int val;
    	
    	// Any character that is not a digit is treated as an uppercase letter, so 'F' gives 15.
    	if ((in >='0') && (in<='9')) 
    		val=in-'0';
    	else 
    		val=in-'A'+10;
    		
    	return val;
    }

    // De-hexadecimal
    
    public String DeHex(String source) {
    	if ((source==null)||(source.length()==0))
    		return null;

		StringBuffer res=new StringBuffer();
		int curpos=0;
		
		// Consumes pairs of digits, so an odd trailing digit is ignored.
		while (curpos+1<source.length()) {
			char val1=source.charAt(curpos);
			int ival1=Hex2Val(val1);
			
			char val2=source.charAt(curpos+1);
			int ival2=Hex2Val(val2);
			curpos+=2;
			
			res.append((char) ((ival1<<4)+ival2));
		};
		
		return res.toString();
    }

	public static void main(String[] args) {
		// Seeds are random here, but Encode stores them in its output, so Decapsulate needs no
		// shared seed.
		ZendaZa_2 myrand=new ZendaZa_2(true);
		int i;
		
		String r=myrand.EnHex("0123456789ABCDEFGHIJKLMNOP");
		
		System.out.println(r);
		
		r=myrand.DeHex(myrand.EnHex("0123456789ABCDEFGHIJKLMNOP"));
		
		System.out.println(r);

		StringBuffer test=new StringBuffer();
		
		for (i=0;i>0;i--) {
			int testlen=(myrand.GetInt()%512)+1;
			
			test.setLength(0);
			
			for (int j=0;j<testlen;j++) {
				test.append((char) (myrand.GetInt()%255));
			}
			
			String r2=myrand.EnHex(test.toString());
			
			System.out.println(r2);
			
			String encodedres=myrand.Encapsulate(test.toString());
			String decodedres=myrand.Decapsulate(encodedres);
			
			if (decodedres.compareTo(test.toString())!=0) {
				System.out.println("Bad result");
				System.out.println("Encode---->"+test.toString());
				System.out.println("Encode---->"+encodedres);
				System.out.println("Decode---->"+decodedres);
			}
		}
		System.out.println("Finished");
		System.out.println(myrand.Decapsulate("2EC5HEA2GD8EA85DHBHB75DA5AJFJ9HBHCG45396AEI1BCK2D49FB3D69D8AH0A8CAK26AJ6K2CF84J38AE624J7C2H5EAG856G6C1A8H3D74CH4HF5CDC8C889572DB8FB8B69F"));
    
		String teststr="OPTILINERUNNER=1\nRUNNERID=0\nDAYOFYEAR=43\nDAY=12\nMONTH=1\nYEAR=2004\n";
		System.out.println("Org len "+teststr.length());
		// Round trip: Decapsulate of this output should print teststr again.
		String outstr=myrand.Encapsulate(teststr);
		System.out.println("Out len "+outstr.length());
		System.out.println(outstr);
		System.out.println(myrand.Decapsulate(outstr));
		System.out.println("------------->"+
		myrand.Decapsulate("965D58637CC45152490F44D5771B559993444C71218DE4041AFB60E9B9577CFCEEBC9863C9CB774037E2B6F1DF11EC7518F94B2EE008673F62848E8BC5A05B1C03421EF9"));
    }
}
