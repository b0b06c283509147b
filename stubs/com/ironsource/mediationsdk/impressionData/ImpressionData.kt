// Stand-in for ironSource's impression data (ad SDK not served here); nothing here reads its fields.
package com.ironsource.mediationsdk.impressionData

class ImpressionData
