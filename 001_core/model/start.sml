<?xml version="1.0" encoding="UTF-8"?>
<sml>
	<workspace background="#1e2a3c"/>
	<structure name="Dodekaeder" x="-15.0" y="0.0" z="0.0" scale="1.0" color="#cc3333"/>
	<structure name="BuckyBall" x="15.0" y="0.0" z="0.0" scale="1.0" color="#cccccc"/>
</sml>
