/*
 * Decodes encrypted card-reader data into a map of named values and re-encrypts card details for
 * onward use. Encrypted blocks are decrypted with a key derived from a hex BDK and KSN, then split
 * into tags by parseTags inherited from ReaderAPI. Track 2 text is then taken apart by addInfoTR2
 * into card number, BIN, expiry, service code and chip and PIN flags, and the card number and
 * expiry are packed into a new encrypted block. getTrck and getEMVTags are the two entry points
 * and both end in addInfoTR2.
 */
package ru.fenvavo.cardreaderlib.socket.readerapi;

import java.util.HashMap;
import java.util.Map;

import ru.vassaev.core.util.Strings;

public class ROAMPADReaderAPIUniversal extends ReaderAPI {
    
	
    /**
     * Builds "B"+card+"D"+expiry+"F" and right-pads it with '0' up to the next multiple of 16 hex
     * digits; for a 16-digit card and 4-digit expiry, 23 characters become 32 (16 bytes).
     */
    public static String getPCIEncode(String CARD, String EXD, byte[] key) {

    	String nw="B" + CARD + "D" + EXD + "F";
    	int l=nw.length();
    	// A length already a multiple of 16 still gains 16 more '0' characters, since 16-(l%16) is
    	// then 16.
    	byte[] de_b=Strings.parseHexStr2Byte(Strings.rpad(nw, 16-(l%16)+l, '0'));
        byte[] en_b=TDES_Enc_CBC(de_b, key); 

        return Strings.toHexString(en_b);
    }
    
    /**
     * Same layout as the byte-key overload, but the key is first derived from the BDK and KSN
     * through getDEK.
     */
    public static String getPCIEncode(String CARD, String EXD, String bcdBDK, String bcdKSN) {

    	String nw="B" + CARD + "D" + EXD + "F";
    	int l=nw.length();
    	byte[] de_b=Strings.parseHexStr2Byte(Strings.rpad(nw, 16-(l%16)+l, '0'));
    	byte[] key=getDEK(bcdBDK, bcdKSN);
        byte[] en_b=TDES_Enc_CBC(de_b, key); 

        return Strings.toHexString(en_b);
    }
    
    /**
     * Derives the data key in two steps, both inherited from ReaderAPI: one from KSN and BDK, and
     * the data key from KSN and that result.
     */
    public static byte[] getDEK(String bcdBDK, String bcdKSN) {
    	
    	byte[] KSN=Strings.parseHexStr2Byte(bcdKSN);
    	byte[] BDK=Strings.parseHexStr2Byte(bcdBDK);
    	
    	// -- Generating the IPEK
		byte[] ipek=generateIPEK(KSN, BDK); 
        
        return generateDEK(KSN, ipek);
    }
    
    // Расшифровка по BDK пакета данных
    // bcdBDK - BDK в Hex виде
    // bcdKSN - KSN в Hex виде
    // DATA - зашифрованные данные в Hex виде
    public static String decrypt(String bcdBDK, String bcdKSN, String DATA) {

    	byte[] dek=getDEK(bcdBDK, bcdKSN);
    	    	
        int ll, l;
        
        String data=null;
        
    	l=DATA.length();
    	// A leading byte is treated as a length prefix and dropped only when it exceeds 0x60 and
    	// equals the remaining byte count; e.g. "68" followed by 208 hex digits (0x68 bytes) is
    	// stripped, while any other first byte is kept as data.
    	if(l>=2) {
        	ll=Integer.parseInt(DATA.substring(0, 2), 16);
        	
        	if(ll>0x60 && ll*2==l-2) {
        		data=DATA.substring(2);
        	}
        	else {
        		data=DATA;
        	}
        }

    	byte dta[];
    	l=data.length();
    	// Input that is not a whole number of 8-byte blocks is right-padded with '0' before TDES
    	// decryption; aligned input is used as is.
    	if(l%16>0) {
    		dta=Strings.parseHexStr2Byte(Strings.rpad(data, 16-(l%16)+l, '0'));
    	}
    	else {
    		dta=Strings.parseHexStr2Byte(data);
    	}
        
        return Strings.toHexString(TDES_Dec_CBC(dta, dek)); 
    	
    }

	// Выделение информации из данных зашифрованных по BDK
    public static Map<String, String> getTrck(String data, String bcdBDK, String bcdKSN, String splitTR2) throws Exception {
    	
    	int i, j, e;

    	Map<String, String> r=new HashMap<String, String>();
    	
    	String s=decrypt(bcdBDK, bcdKSN, data);
    	
    	String TR2;
    	
    	// Decrypted text laid out as getPCIEncode builds it (starting with 'B', 'D' before 'F') is
    	// taken directly as track 2; otherwise it is parsed as tags 56 and 57.
    	if(s!=null && s.indexOf('B')==0 && (e=s.indexOf('D'))<s.indexOf('F')) {
    		TR2=s.substring(1, s.indexOf('F'));
    	}
    	else {
            // -- Parsing the string
            r=ReaderAPI.parseTags(s, r);    		
            String TR1x=r.get("56");
            TR2=r.get("57");
            if(TR2==null) return r;
            // A tag 57 value beginning "3B" holds ASCII track text in hex; it is decoded and cut
            // at the first '?'.
            if(TR2.indexOf("3B")==0) {
        		TR2=new String(Strings.parseHexStr2Byte(TR2.substring(2)));
        		e=TR2.indexOf('?');
        		if(e>=0) TR2=TR2.substring(0, e);
            }
            
            // The '=' separator becomes 'D' so the track matches the layout addInfoTR2 expects.
            TR2=TR2.replace("=", "D");
            
            r.put("57", TR2);

            if(TR1x!=null) {
            	
            	byte[] TR1b=Strings.parseHexStr2Byte(TR1x);
            	String TR1=new String(TR1b, "us-ascii");
            	// Track 1 bytes not starting with "%B" are raised by 0x20 each before decoding;
            	// the name between the first two '^' is stored as HNM.
            	if(TR1.indexOf("%B")!=0) {
            		for(i=0;i<TR1b.length;i++) {
            			TR1b[i]=(byte)((TR1b[i]&0xFF)+0x20);
            		}
            		TR1=new String(TR1b, "us-ascii");
            	}
            	i=TR1.indexOf('^');
            	if(i>=0) {
            		j=TR1.indexOf('^', i+1);
            		if(j>=0) r.put("HNM", TR1.substring(i+1, j));
            	}
            	
            	r.put("56", TR1);
            	
            }
    		
    	}

        // Track 2 is capped at 37 characters before decoding; addInfoTR2 applies the same cap
        // again.
        if(TR2.length()>37) TR2=TR2.substring(0, 37);
        
        r=addInfoTR2(TR2, getDEK(bcdBDK, bcdKSN), splitTR2, r);
        r.put("KSN", bcdKSN);

        r.put("MCARD", ReaderAPI.mask_card(r.get("CARD")));
        
        return r;
    }
    
    public static Map<String, String> addInfoTR2(String pTR2, byte[] byteKey, String splitTR2, Map<String, String> r) {

    	String TR2=pTR2;
    	int i, j;
    	
    	// Cuts at the first 'F' only when it is not at position 0, then finds the 'D' separator.
    	i=TR2.indexOf('F');
    	if(i>0) TR2=TR2.substring(0, i);
    	
        if(TR2.length()>37) TR2=TR2.substring(0, 37);
        
        j=TR2.indexOf('D');
        
        // Needs a non-empty card number and four expiry digits after 'D'; otherwise TR2 is stored
        // as "".
        if(j>0 & TR2.length()>=j+5) {
        	
            // -- Get the PAN - CARD
            String CARD = TR2.substring(0, j);
            r.put("CARD", CARD);
            
            if(CARD.length()>6) r.put("BIN", CARD.substring(0,6));

            String EXD = TR2.substring(j+1, j+5);
            r.put("EXD", EXD);

            // -- Generating the PCI encrypted block
            r.put("NEW", getPCIEncode(CARD, EXD, byteKey));
            
            String TR2S=TR2.substring(j+1);
            
            r.put("TR2S", TR2S);
            
            String SC;
            
            // The service code is the three digits after the expiry; e.g.
            // "4111111111111111D25122011234" gives CARD 4111111111111111, BIN 411111, EXD 2512 and
            // SC 201, so MANDATORY_CHIP is true (first digit 2) and MANDATORY_PIN false (third
            // digit 1).
            if(TR2S.length()>=7) {
            	SC=TR2S.substring(4, 7);
            	r.put("SC", SC);
            	
            	// Only the first 'D' is replaced, and only in the stored TR2; CARD, EXD and TR2S
            	// above were already taken from the 'D' layout.
            	if(splitTR2!=null && !"D".equals(splitTR2)) {
            		TR2=TR2.replaceFirst("D", splitTR2);
            	}
            	
            	char mchip=SC.charAt(0);
            	if("26".indexOf(mchip)>=0) {
            		r.put("MANDATORY_CHIP", "true");
            	}
            	else {
            		r.put("MANDATORY_CHIP", "false");
            	}
            	
            	char mpin=SC.charAt(2);
            	if("03567".indexOf(mpin)>=0) {
            		r.put("MANDATORY_PIN", "true");
            	}
            	else {
            		r.put("MANDATORY_PIN", "false");
            	}
            	
            }
            else
            {
            	// Fewer than seven characters after 'D' also clears TR2, though CARD, EXD, NEW and
            	// TR2S stay in the map.
            	TR2="";
            }
        }
        else
        {
        	TR2="";
        }
        
        r.put("TR2", TR2);

        r.put("MTR2", ReaderAPI.mask_track(TR2));
        
    	return r;
    }        
    
    /**
     * Returns null when the raw data cannot be parsed into tags at all.
     */
    public static Map<String, String> getEMVTags(String data, String bcdBDK, String tags, String splitTR2) throws Exception {
    	
    	int i;

    	String CARD, TR2;

    	// -- Parsing the raw data
        Map<String, String> r=ReaderAPI.parseTags(data);
        
        if(r==null) return null;
        
        String DATA=Strings.getString(r.get("C3"));
        String bcdKSN=Strings.getString(r.get("C2"));
        
        // The three encrypted blocks, each paired with its own KSN, are decrypted in this order
        // and merged into one map, so the KSN of the last present pair is the one left under
        // "KSN".
        if(DATA!=null && bcdKSN!=null) {
        	// -- Decrypting the C3 block
        	String de_txt = decrypt(bcdBDK, bcdKSN, DATA);
        	// -- Parsing the string
            r=ReaderAPI.parseTags(de_txt, r);
            r.put("KSN", bcdKSN);
        }
        
        DATA=Strings.getString(r.get("C1"));
        bcdKSN=Strings.getString(r.get("C0"));
        
        if(DATA!=null && bcdKSN!=null) {
        	// -- Decrypting the C1 block
        	String de_txt = decrypt(bcdBDK, bcdKSN, DATA);
        	// -- Parsing the string
            r=ReaderAPI.parseTags(de_txt, r);
            r.put("KSN", bcdKSN);
        }
        
        DATA=Strings.getString(r.get("C5"));
        bcdKSN=Strings.getString(r.get("C4"));
        
        if(DATA!=null && bcdKSN!=null) {
        	// -- Decrypting the C5 block
        	String de_txt = decrypt(bcdBDK, bcdKSN, DATA);
        	// -- Parsing the string
            r=ReaderAPI.parseTags(de_txt, r);
            r.put("KSN", bcdKSN);
        }
        
        CARD = r.get("5A");
        
        if(CARD!=null) {
        	
        	// An 'F' pad in tag 5A marks the end of the card number and is cut off.
        	i=CARD.indexOf("F");
        	if(i>=0) {
        		CARD=CARD.substring(0, i);
        	}        	
            r.put("CARD", CARD);
        	
        }
        
       	TR2 = Strings.getString(r.get("57"));
       	
        if(TR2!=null) {
       		
       		TR2=TR2.toUpperCase();
       		
       		i=TR2.indexOf('D');
       		
        	// Tag 57 is rebuilt only when 'D' comes after position 12; hex pairs after it are kept
        	// while both are digits, a digit followed by 'F' is kept and ends the scan, and any
        	// other pair ends it unkept.
        	if(i>12) {
        		
        		StringBuilder sb=new StringBuilder();
        		
        		sb.append(TR2.substring(0, i+1));
        		
        		char ch1, ch2;
        		
        		// When the prefix through 'D' has odd length, one more character is copied so the
        		// pairs that follow line up with whole bytes.
        		if(((i+1)%2)!=0) {
        			sb.append(TR2.charAt(i+1));
        			i++;
        		}
        		for(i=i+1;i<TR2.length();i+=2) {
        			ch1=TR2.charAt(i);
        			ch2=TR2.charAt(i+1);
        			if("0123456789".indexOf(ch1)>=0 && "0123456789".indexOf(ch2)>=0) {
        				sb.append(ch1).append(ch2);
        			}
        			else if("0123456789".indexOf(ch1)>=0 && ch2=='F') {
        				sb.append(ch1).append(ch2);
        				break;
        			}
        			else {
        				break;
        			}
        		}
        		
        		TR2=sb.toString();
           		
        		r.put("57", TR2);
                
            	if(TR2.length()>37) TR2=TR2.substring(0, 37);
            	
                String bcdKSN1=r.get("KSN");
                
                if(bcdKSN1!=null) {
                	
                    // Track 2 is decoded only when a KSN was found in a decrypted block; the card
                    // it yields replaces tag 5A, padded with 'F' to an even length.
                    r=addInfoTR2(TR2, getDEK(bcdBDK, bcdKSN1), splitTR2, r);
                    
                    CARD=r.get("CARD");
                    if(CARD!=null) {
                    	if(CARD.length()%2!=0) {
                    		r.put("5A", CARD+"F");
                    	}
                    	else {
                    		r.put("5A", CARD);
                    	}
                    }
                    
                }
        		
        	}
        	
        }
        
        // CARD here is whatever 5A or addInfoTR2 last produced, and may be null.
        r.put("MCARD", ReaderAPI.mask_card(CARD));
        
        String TLV=buildTLV(tags, r);
        
        if(TLV!=null && TLV.length()>0) {
        	r.put("P055", TLV);
        }
        
        String MTLV=buildMaskTLV(tags, r);
        
        if(MTLV!=null && MTLV.length()>0) {
        	r.put("M055", MTLV);
        }
        
        String p5F20=r.get("5F20");
        if(p5F20!=null) {
        	byte[] res=Strings.parseHexStr2Byte(p5F20);
        	// Trailing zero bytes of tag 5F20 are dropped before it is decoded as ASCII; the first
        	// byte is always kept.
        	for(i=res.length-1;i>0 && res[i]==0;i--);
        	String HNM = new String(res, 0, i+1, "us-ascii");
            r.put("HNM", HNM);
        }

        String P023=Strings.getString(r.get("5F34"));
        if(P023!=null) {
           	// Tag 5F34 is left-padded with '0' to three characters and stored as P023.
           	r.put("P023", Strings.lpad(P023, 3, '0'));
        }

    	return r;
    	
    }
}
