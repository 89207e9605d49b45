/*
 * Maps each ASCII digit in a string to its Persian digit and U+066B to U+060C, copying all other
 * characters; empty input returns empty.
 */
package com.gmail.hamedvakhide.compose_jalali_datepicker.util

internal object FormatHelper {
    private val persianDigits = arrayOf("۰","۱","۲","۳","۴","۵","۶","۷","۸","۹")

    fun toPersianDigits(text: String):String{
        var result = ""
        if(text.isEmpty())return ""
        for (i in text.indices){
            val char = text[i]
            if((char in '0'..'9')){
                    // The digit's value indexes persianDigits, so '7' takes entry 7.
                    var intvalue = char.toString().toInt()
                    result += persianDigits[intvalue]
            }else {
                if (char == '\u066B') {
                    result+= '\u060C'
                } else {
                    result += char
                }
            }
        }

        return result
    }
}
