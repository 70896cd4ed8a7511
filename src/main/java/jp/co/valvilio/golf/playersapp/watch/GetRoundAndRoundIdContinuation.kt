package jp.co.valvilio.golf.playersapp.watch
