package com.priritec.peldarel.model;

/* Container of Json */
public class AbsJsonContainer {
}
