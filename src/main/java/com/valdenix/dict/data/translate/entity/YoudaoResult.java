/*
 * Holds a reply whose translateResult is a list of strings.
 */
package com.valdenix.dict.data.translate.entity;

import java.util.List;

public class YoudaoResult {

    public List<String> translateResult;

}
